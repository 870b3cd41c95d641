/*
 * Lets the user edit the class address, which is prefilled from the classAddress extra, and
 * returns it to the caller. A non-empty entry is sent back with RESULT_OK under the "classAddress"
 * key and the screen closes. An empty entry shows a toast and keeps the screen open.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.teacheronline.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_updateaddress)
public class UpdateAddressActivity extends Activity {
	@Extra
	public String classAddress;

	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	@ViewById(R.id.classAddressEditText)
	public TextView classAddressEditText;
	@ViewById(R.id.submitAddressInfoTextView)
	public TextView submitAddressInfoTextView;

	@AfterViews
	public void initAfterViews() {
		middleTitleTextView.setText("地址修改");
		classAddressEditText.setText(classAddress);
	}

	@Click(R.id.submitAddressInfoTextView)
	public void submitAddressInfoTextViewClick() {
		// Text taken from the edit field. It shadows the extra, which is only used for prefilling.
		final String classAddress = classAddressEditText.getText().toString();
		if (TextUtils.isEmpty(classAddress)) {
			Toast.makeText(UpdateAddressActivity.this, "请填写您期望的上课地址",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent data = new Intent();
			// TeacherOrderDetailActivity_ reads this key for request code 2.
			data.putExtra("classAddress", classAddress);
			this.setResult(RESULT_OK, data);
			this.finish();
		}
	}

	@Click(R.id.backImageView)
	public void backImageViewClick() {
		Log.i("back", "back1");
		this.finish();
	}

}
