/*
 * Displays an article whose title and HTML body arrive as intent extras, and makes no network
 * request of its own. Once the views are bound, initAfterView sets up the WebView, links its
 * loading progress to a seek bar, and loads the wrapped content. The back button just finishes the
 * activity.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_myteacherarticledetail)
public class AdDetailActivity extends Activity {

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.mySeekBar)
	public SeekBar mySeekBar;
	
	@ViewById(R.id.articleTitleTextView)
	public TextView articleTitleTextView;
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	@Extra
	public String articleTitle;
	@Extra
	public String articleContent;
	
	@ViewById(R.id.myWebView)
	public WebView myWebView;
	
	
	@AfterViews
	public void initAfterView(){
		middleTitleTextView.setText("详情");
		
		WebSettings webSetting = myWebView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDefaultTextEncodingName("utf-8");
		myWebView.setBackgroundResource(android.R.color.white);
		webSetting.setTextSize(WebSettings.TextSize.SMALLER);
		
		myWebView.setWebViewClient(new WebViewClient() {
			// 重写这个方法，加载点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			};
		});

		myWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				mySeekBar.setProgress(newProgress);
				if(newProgress == 100){
					mySeekBar.setVisibility(View.GONE);
				}
			}
		});
		
		// Falls back to a fixed placeholder title when the extra was not supplied.
		articleTitleTextView.setText(articleTitle==null?"测试":articleTitle);
		// A missing body becomes an empty string before StringUtils.getArticleHtmlContent wraps
		// it, so the page loads blank instead of receiving null.
		myWebView.loadData(StringUtils.getArticleHtmlContent(articleContent==null?"":articleContent), "text/html; charset=UTF-8", null);
	}
	
	
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
	}
}
