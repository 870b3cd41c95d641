/*
 * Shows, under the title 版本更新, a fixed web page in a WebView with JavaScript enabled and UTF-8 as
 * the default text encoding. Followed links stay in the same view, and the back image closes the
 * screen.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.teacheronline.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_updateversion)
public class VersionUpdateActivity extends Activity{

    @ViewById(R.id.backImageView)
    public ImageView backImageView;

    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;

    @ViewById(R.id.versionUpdateWebView)
    public WebView versionUpdateWebView;

    @AfterViews
    public void initAfterViews(){
        middleTitleTextView.setText("版本更新");
        WebSettings webSettings = versionUpdateWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        versionUpdateWebView.setBackgroundResource(android.R.color.white);
        // 设置在WebView内部可以处理超链接
        versionUpdateWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url="http://a.app.qq.com/o/simple.jsp?pkgname=com.slh.parenttodoctor";
        // The page loads as soon as the views are bound, each time the screen opens.
        versionUpdateWebView.loadUrl(url);
    }

    @Click(R.id.backImageView)
    public void backImageViewClick(){
        Log.i("back","back1");
        finish();
    }
}
