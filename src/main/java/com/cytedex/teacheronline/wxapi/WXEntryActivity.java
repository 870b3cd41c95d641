/*
 * Receives WeChat's callback intents through the SDK's IWXAPI and handles each answer according to
 * the static loginState. onCreate and onNewIntent pass the intent to handleIntent, which calls
 * back onReq or onResp. A successful sign-in answer is traded for a StudentLoginVo on a worker
 * thread and broadcast under LoginActivity's action. A share answer is shown as a toast.
 */
package com.cytedex.teacheronline.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.teacheronline.activity.LoginActivity;
import com.cytedex.teacheronline.util.RpcUtils;

/**
 * 微信回调: WeChat hands its answer to a sign-in or a share to this screen. A sign-in answer logs
 * the student in and tells the login screen through its broadcast; a share answer is reported.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/** 1: 微信登录, 2: 微信分享 */
	public static int loginState;

	private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false);
		// When the intent is not one the SDK handles, no callback will come, so the screen closes
		// here instead of staying empty.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest callback.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
		// An auth answer arriving while loginState is not 1, or any answer while loginState is
		// neither 1 nor 2, shows nothing and only finishes.
		if (loginState == 1 && resp instanceof SendAuth.Resp) {
			if (ok) {
				// The backend trades WeChat's code for the student's login.
				asyLoginWeiXin(((SendAuth.Resp) resp).code);
				// The return skips the finish below; the worker thread finishes the screen after
				// it broadcasts.
				return;
			}
			Toast.makeText(this, "微信登录已取消", Toast.LENGTH_SHORT).show();
		} else if (loginState == 2) {
			// ERR_OK shows success, ERR_USER_CANCEL shows cancelled, and any other code shows
			// failure.
			Toast.makeText(this, ok ? "分享成功" : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "分享取消" : "分享失败",
					Toast.LENGTH_SHORT).show();
		}
		finish();
	}

	private void asyLoginWeiXin(final String code) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This is a network call, which is why it runs off the main thread.
				StudentLoginVo studentLoginVo = RpcUtils.get(StudentApi.class).loginWeiXin(code, null);
				Intent intent = new Intent(LoginActivity.ACTION_NAME_LOGIN);
				// setPackage limits the broadcast to this app's receivers.
				intent.setPackage(getPackageName());
				intent.putExtra("broadcastType", 1);
				intent.putExtra("studentLoginVo", studentLoginVo);
				sendBroadcast(intent);
				finish();
			}
		}).start();
	}
}
