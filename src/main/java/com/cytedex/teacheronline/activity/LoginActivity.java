/*
 * Signs a student in by phone number and password, or through WeChat or QQ authorization, and
 * hands the resulting StudentLoginVo back to the caller. The password and QQ paths reach loginOk
 * on the UI thread from background RPC calls. The WeChat path reaches it only through an
 * ACTION_NAME_LOGIN broadcast carrying broadcastType 1 and the login object. A progress HUD is
 * created for each attempt and is dismissed in loginOk, on QQ cancellation, or on resume after a
 * WeChat request. The broadcast receiver is registered once the views are ready and unregistered
 * in onDestroy.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;
import com.cytedex.teacheronline.wxapi.WXEntryActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 登录
 *
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends Activity {

    @ViewById(R.id.backImageView)
    public ImageView backImageView;
    @ViewById(R.id.middleTitleTextView)
    public TextView  middleTitleTextView;
    @ViewById(R.id.usernameEditText)
    public EditText usernameEditText;
    @ViewById(R.id.pswEditText)
    public EditText pswEditText;
    @ViewById(R.id.loginTextView)
    public TextView loginTextView;
    @ViewById(R.id.registerTextView)
    public TextView registerTextView;
    @ViewById(R.id.forgetPswTextView)
    public TextView forgetPswTextView;
    @ViewById(R.id.weixinLoginLin)
    public LinearLayout weixinLoginLin;
    @ViewById(R.id.qqLoginLin)
    public LinearLayout qqLoginLin;

    private IWXAPI api;
    private KProgressHUD progressDialog;
    /**
     * Set once a WeChat request has gone out, so that onResume closes the HUD when the user comes
     * back; nothing in this class sets it back to false.
     */
    private boolean weixinLogin = false;

    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Static and public, so it is shared by all instances and is replaced each time this screen's
     * views are set up.
     */
    public static Tencent mTencent;

    /**
     * Action handled by mBroadcastReceiver; a sender must also put broadcastType 1 and a
     * serializable "studentLoginVo" extra for the login to be applied.
     */
    public static final String ACTION_NAME_LOGIN = "ACTION_NAME_LOGIN";

    /**
     * The WeChat API and the QQ instance are created here, before any login button can be used,
     * and the receiver is registered so WeChat results can come back.
     */
    @AfterViews
    public void initAfterView(){
        middleTitleTextView.setText("登录");
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false);
        api.registerApp(WEIXIN_APP_ID);
        mTencent = Tencent.createInstance(QQ_APP_ID, this);

        registerBoradcastReceiver();
    }

    @Click(R.id.registerTextView)
    public void registerClick(){
        RegisterActivity_.intent(this).start();
    }

    @Click(R.id.forgetPswTextView)
    public void forgetPswClick(){
        ForgetPswActivity_.intent(this).start();
    }

    @Click(R.id.weixinLoginLin)
    public void weixinLoginLinClick(){
        weixinLogin();
    }

    @Click(R.id.qqLoginLin)
    public void qqLoginLinClick(){
        qqLogin();
    }

    /**
     * Shows the HUD and sends a WeChat auth request for the snsapi_userinfo scope; the login
     * result does not return through this method but through the broadcast.
     */
    private void weixinLogin(){
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "123";
        api.sendReq(req);

        // Sets the shared loginState on WXEntryActivity to 1 and records the WeChat attempt for
        // onResume.
        WXEntryActivity.loginState = 1;
        weixinLogin = true;
    }

    /**
     * Starts QQ authorization with scope "all"; its result comes back through onActivityResult
     * with request code 11101 and then loginListener.
     */
    public void qqLogin(){
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        mTencent.login(this, "all", loginListener);
    }

    @Background
    public void asyLoginQQ(String openId, String token){
        // The StudentApi call takes the token first and the openId second, the reverse of this
        // method's parameter order.
        StudentLoginVo studentLoginVo = RpcUtils.get(StudentApi.class).loginQQ(token, openId);
        loginOk(studentLoginVo);
    }

    /**
     * Only RESULT_OK is forwarded to the Tencent SDK with loginListener; a cancelled result closes
     * the HUD here instead.
     */
    @OnActivityResult(11101)
    void onResultQQLogin(int resultCode, final Intent data){
        if(resultCode == RESULT_OK) {
            Tencent.onActivityResultData(11101, resultCode, data, loginListener);
        }
        if(resultCode == RESULT_CANCELED && progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Checks run in order: empty number, empty password, then phone format through
     * StringUtils.isMobileNum. Only the first failing check is reported, and the HUD appears only
     * once all of them pass.
     */
    @Click(R.id.loginTextView)
    public void loginClick(){
        String userNumber = usernameEditText.getText().toString();
        String userPsw = pswEditText.getText().toString();
        if(TextUtils.isEmpty(userNumber)){
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(userPsw)){
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        }else if(!StringUtils.isMobileNum(userNumber)){
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }else{
            progressDialog = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在努力加载")
                    .setCancellable(true);
            progressDialog.show();
            asyLogin(userNumber, userPsw);
        }
    }

    @Background
    public void asyLogin(String userNum, String userPsw){
        StudentLoginVo studentLoginVo = RpcUtils.get(StudentApi.class).login(userNum, userPsw);
        loginOk(studentLoginVo);
    }

    /**
     * Dismisses the HUD first so it closes on every outcome; a null result then ends with no
     * message. On code 0 the login is stored via SharedPreUtil and returned as RESULT_OK with the
     * "studentLoginVo" extra; other codes show the server message and keep the screen open.
     */
    @UiThread
    public void loginOk(StudentLoginVo studentLoginVo){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        Log.i("StudentLoginVo", "" + studentLoginVo);
        if(studentLoginVo != null){
            if(studentLoginVo.getCode() == 0) {
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                SharedPreUtil.getInstance().putStudentLoginVo(studentLoginVo);

                Intent localIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("studentLoginVo", studentLoginVo);
                localIntent.putExtras(bundle);
                setResult(RESULT_OK, localIntent);
                finish();
            }else{
                Toast.makeText(this, studentLoginVo.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Reads access_token and openid from the QQ response and starts the server login; if either
     * key is missing, getString throws and the attempt ends here with no server call and no
     * message.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            try {
                String token = values.getString("access_token");
                String openId = values.getString("openid");
                Log.i("token1", openId);
                asyLoginQQ(openId, token);
            } catch (Exception e) {
            }
        }
    };


    /**
     * Filters out null and empty JSON responses so doComplete only sees content; subclasses
     * override doComplete alone, while onError and onCancel only log and leave the HUD as it is.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Log.i("aaaa2", "aaaa");
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            doComplete(jsonResponse);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Log.i("aaaa", "aaaa");
        }

        @Override
        public void onCancel() {
            Log.i("aaaa1", "aaaa");
        }

    }

    /**
     * Only ACTION_NAME_LOGIN broadcasts of type 1 lead to loginOk; a missing type reads as 0 and
     * is ignored like any other value.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_NAME_LOGIN)) {
                int type = intent.getIntExtra("broadcastType", 0);
                if(type == 1) {
                    StudentLoginVo studentLoginVo = (StudentLoginVo) intent.getSerializableExtra("studentLoginVo");
                    loginOk(studentLoginVo);
                }
            }
        }
    };

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME_LOGIN);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * WeChat authorization runs in another app, so on returning here the HUD is closed whenever a
     * WeChat attempt was made, whether or not its broadcast has arrived yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(weixinLogin && progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Click(R.id.backImageView)
    public void backImageViewClick(){
        Log.i("back", "back1");
        finish();
    }

}
