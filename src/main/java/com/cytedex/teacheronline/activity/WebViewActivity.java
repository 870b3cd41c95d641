/*
 * Shows the usage agreement (使用协议) from an HTML page bundled in the app's assets. A SeekBar
 * follows the load progress and is hidden once loading completes. Links open in the same WebView,
 * and the back image closes the screen.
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_webview)
public class WebViewActivity extends Activity {

    @ViewById(R.id.backImageView)
    public ImageView backImageView;

    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;

    @ViewById(R.id.myWebView)
    public WebView myWebView;

    @ViewById(R.id.mySeekBar)
    public SeekBar mySeekBar;

    @AfterViews
    public void initAfterView(){
        middleTitleTextView.setText("使用协议");
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        myWebView.setBackgroundResource(android.R.color.white);

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // 设置在WebView内部可以处理超链接
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        myWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mySeekBar.setProgress(newProgress);
                if (newProgress == 100){
                    mySeekBar.setVisibility(View.GONE);
                }
            }
        });
        String url = "file:///android_asset/html/index.html";
        myWebView.loadUrl(url);
    }

    @Click(R.id.backImageView)
    public void backImageViewClick(){
        Log.i("back","back1");
        finish();
    }
}
