/*
 * Shows a referral screen whose four buttons share one fixed title, description and link to WeChat
 * chat, WeChat timeline, Weibo or QQ Zone. initAfterView creates the three SDK clients and fills
 * the shared text fields, and every click handler reads them afterwards. WeChat and QQ shares go
 * straight through their clients, while Weibo goes through sendMessage, which checks the installed
 * Weibo app and builds a multi-message whose media part follows shareType. Results come back
 * through the QQ listener, which can close the screen, and through onNewIntent, which hands the
 * Weibo reply to onResponse.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.wxapi.WXEntryActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 推荐有奖
 */
@EActivity(R.layout.activity_myrecommendation)
public class MyRecommendationActivity extends Activity implements IWeiboHandler.Response{

	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.wxFriendShareLin)
	public LinearLayout wxFriendShareLin;
	
	@ViewById(R.id.wxShareLin)
	public LinearLayout wxShareLin;
	
	@ViewById(R.id.weiboShareLin)
	public LinearLayout weiboShareLin;
	
	@ViewById(R.id.qqShareLin)
	public LinearLayout qqShareLin;
	
	/**
	 * SDK clients that stay null until initAfterView runs, so every share path depends on it
	 * having run first.
	 */
	private IWXAPI wxApi;
	private Tencent mTencent;
	private IWeiboShareAPI mWeiboShareAPI = null;
	
	
	/**
	 * Values for shareType; they pick both the Weibo media object in sendMultiMessage and the text
	 * template in getSharedText.
	 */
	private static final int IS_WEB_SHARE = 1;
	private static final int IS_VIDEO_SHARE = 2;
	
	/**
	 * Share content set once in initAfterView and read by every share builder, so changing these
	 * changes what all four targets send.
	 */
	protected String title,description,shareUrl;
	
	/**
	 * Nothing in this class reassigns it, so Weibo shares always carry a webpage object and use
	 * the webpage text template.
	 */
	private int shareType = IS_WEB_SHARE;

	
	
	@AfterViews
	public void initAfterView() {
		middleTitleTextView.setText("推荐有奖");
		
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// The client is registered under the same id it was created with, before any sendReq in
		// wechatShare uses it.
		wxApi.registerApp("YOUR_WX_APP_ID");
		
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		// Registered once here; sendMessage and onNewIntent both use this same client.
		mWeiboShareAPI.registerApp();
		
		title = "我要分享";
		shareUrl = "http://www.baidu.com";
		description = "我要分享描述";
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo reply arrives as a new intent to this activity, and because this activity is
		// passed as the handler, the reply is delivered to onResponse.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}
	
	/**
	 * 微信朋友圈分享
	 */
	@Click(R.id.wxFriendShareLin)
	public void wxFriendShareLinClick(){
		// Flag 1 is not 0, so wechatShare picks the timeline scene.
		wechatShare(1);
	}
	
	
	/**
	 * 微信好友分享
	 */
	@Click(R.id.wxShareLin)
	public void wxShareLinClick(){
		// Flag 0 selects the chat-session scene in wechatShare.
		wechatShare(0);
	}
	
	
	/**
	 * 微博分享
	 */
	@Click(R.id.weiboShareLin)
	public void weiboShareLinClick(){
		// Only hasText is true, but sendMultiMessage reads just that flag; the media part still
		// comes from shareType, so a webpage object is added as well.
		sendMessage(true, false, false, false, false, false);
	}
	
	
	/**
	 * qq分享
	 */
	@Click(R.id.qqShareLin)
	public void qqShareLinClick(){
		qqFShare();
	}
	
	
	/**
	 * Builds the Qzone bundle from the shared fields: req_type 1, title, summary, the target link
	 * and an image list holding one entry, the share link itself, then hands it to doShareToQzone.
	 */
	public void qqFShare(){
		final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary",description);
        params.putString("targetUrl",  shareUrl);
        ArrayList<String> imageUrls = new ArrayList<String>();
        String imageUrl = shareUrl;
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        doShareToQzone(params);
	}

	
    /**
     * Cancel and error both close the screen, error after showing the SDK message; only success
     * keeps the screen open, with a toast.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onError(UiError e) {
        	Toast.makeText(MyRecommendationActivity.this, "onError: " + e.errorMessage, Toast.LENGTH_SHORT).show();
        	finish();
        }

       @Override
        public void onComplete(Object response) {
    	   Toast.makeText(MyRecommendationActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }
    };
    
    /**
     * The SDK call is made on a fresh thread instead of the calling thread; the activity and
     * bundle are final so the anonymous runnable can capture them.
     */
    private void doShareToQzone(final Bundle params) {
		final Activity activity = this;
		new Thread(new Runnable() {
			public void run() {
				mTencent.shareToQzone(activity, params, qZoneShareListener);
			}
		}).start();
	}
    
    /**
     * Sends the shared link as a WeChat webpage message with the launcher icon as thumbnail.
     * Example: flag 0 gives WXSceneSession, and any other value, such as 1, gives WXSceneTimeline.
     * Each request gets the current time in milliseconds, as text, as its transaction.
     */
    private void wechatShare(int flag) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag  == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
		
		// 微信登陆标识为分享
        WXEntryActivity.loginState = 2;
	}
    
    /**
     * Sends only when the installed Weibo app reports API support and its support level is at
     * least 10351. Without support a toast is shown, while a lower level returns without sending
     * or showing anything.
     */
    private void sendMessage(boolean hasText, boolean hasImage, boolean hasWebpage, boolean hasMusic, boolean hasVideo, boolean hasVoice) {
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
            
            if (supportApi >= 10351) {
                sendMultiMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo, hasVoice);
            }
        } else {
            Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_SHORT).show();
        }
    }
    
	/**
	 * Builds the Weibo multi-message from text when hasText is set, plus one media object chosen
	 * by shareType; the other flags are not read here. The transaction id is the current time in
	 * milliseconds.
	 */
	private void sendMultiMessage(boolean hasText, boolean hasImage,boolean hasWebpage, boolean hasMusic, boolean hasVideo, boolean hasVoice) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        
        if(shareType == IS_WEB_SHARE){
        	weiboMessage.mediaObject = getWebpageObj();
        }
        
        if(shareType == IS_VIDEO_SHARE){
        	weiboMessage.mediaObject = getVideoObj();
        }
        
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        
        mWeiboShareAPI.sendRequest(this, request);
    }
	
	
    
	private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = getSharedText();
        return textObject;
    }
	
    /**
     * Starts from the plain share-text template, then for the web or video type replaces it with
     * that type's template, formatted with title and shareUrl as its two arguments. With the
     * current shareType, the webpage template is the one used.
     */
    private String getSharedText() {
        int formateId = R.string.weibosdk_demo_share_text_template;
        String text = getString(formateId);
        String formate = getString(R.string.weibosdk_demo_share_text_template);
        text = formate;
        if (shareType == IS_WEB_SHARE) {
            formateId = R.string.weibosdk_demo_share_webpage_template;
            formate = getString(formateId);
            text = String.format(formate, title, shareUrl);
        } 
        
        if (shareType == IS_VIDEO_SHARE) {
            formateId = R.string.weibosdk_demo_share_video_template;
            formate = getString(formateId);
            text = String.format(formate, title, shareUrl);
        } 
        
        return text;
    }
	/**
	 * Webpage media for Weibo: a fresh GUID as identify, the shared title and description, the
	 * launcher icon decoded as thumbnail, and shareUrl as the link to open.
	 */
	private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        
        // 设置 Bitmap 类型的图片到网页对象里      
        Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        // 设置缩略图
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = shareUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }
	
	/**
	 * Same fields as the webpage object, plus fixed data links and a duration of 10; used only
	 * when shareType is IS_VIDEO_SHARE.
	 */
	private VideoObject getVideoObj() {
	      VideoObject videoObject = new VideoObject();
	
	      videoObject.identify = Utility.generateGUID();
	      videoObject.title = title;
	      videoObject.description = description;
	      
	      // 设置 Bitmap 类型的图片到视频对象里作为缩略图
	      Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
	      videoObject.setThumbImage(bitmap);
	      System.out.println("shareurl:"+shareUrl);
	      videoObject.actionUrl = shareUrl;
	      videoObject.dataUrl = "www.weibo.com";
	      videoObject.dataHdUrl = "www.weibo.com";
	      videoObject.duration = 10;
	      videoObject.defaultText = "Vedio 默认文案";
	
	    return videoObject;
	}
	
	
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Code 0 shows the success toast and keeps the screen open. Code 1 shows the cancel toast
		// and closes, code 2 shows the failure text plus the SDK errMsg and closes, and any other
		// code closes without a toast.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
			finish();
			break;
		case 2:
			Toast.makeText(this,getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
			finish();
			break;
		default :
			finish();
		}
	}

	/**
	 * 返回
	 */
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
		
	}

}
