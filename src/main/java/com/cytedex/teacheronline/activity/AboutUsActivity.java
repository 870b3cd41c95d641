/*
 * Shows a static About screen with a fixed title, a contact entry that opens the phone dialer, and
 * a back button that closes the screen.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.teacheronline.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_aboutus)
public class AboutUsActivity extends Activity {
	
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	@ViewById(R.id.contactCustomService)
	public TextView contactCustomService;
	
	
	
	
	@AfterViews
	public void initAfterView(){
		middleTitleTextView.setText("关于");
		
	}
	
	@Click(R.id.contactCustomService)
	public void contactCustomServiceClick(){
		// ACTION_DIAL only fills the number into the dialer app, and the user still has to press
		// call, so the app needs no call permission for this.
		Uri uri = Uri.parse("tel:000-00000000");		
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		startActivity(intent);
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();		
	}

}
