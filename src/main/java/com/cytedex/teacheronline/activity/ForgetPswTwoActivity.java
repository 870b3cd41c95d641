/*
 * Second step of a password reset: the user enters a new password twice, and it is sent with the
 * phone number and verification code from the previous screen. The click handler validates the
 * input, shows a spinner and calls a background method for the blocking API request. That method
 * passes the result to a UI-thread method, which hides the spinner and either finishes or shows a
 * message. Both the back arrow and the back key reopen the first reset screen.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 忘记密码第二步
 */
@EActivity(R.layout.activity_forgetpswtwo)
public class ForgetPswTwoActivity extends Activity {
    @ViewById(R.id.passwordEditText)
    public EditText passwordEditText;
    @ViewById(R.id.againPasswordEditText)
    public EditText againPasswordEditText;
    @ViewById(R.id.backImageView)
    public ImageView backImageView;
    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;
    @ViewById(R.id.finishRegisterTextView)
    public TextView finishRegisterTextView;
    /**
     * Filled from the launching intent's extras and passed unchanged, with vCode, to
     * resetPassword.
     */
    @Extra
    public String phoneNum;
    @Extra
    public String vCode;
    /**
     * A new dialog is created on each valid click and must exist before the background call
     * starts, because asyPasswordOk reads it.
     */
    private KProgressHUD progressDialog;

    @AfterViews
    public void initAfterViews() {
        middleTitleTextView.setText("找回密码");
    }

    @Click(R.id.finishRegisterTextView)
    public void finishRegisterTextViewClick() {
        String passWord = passwordEditText.getText().toString();
        String againPassWord = againPasswordEditText.getText().toString();
        // Only an empty entry is rejected; the match check below runs only after this passes.
        if (TextUtils.isEmpty(passWord)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!passWord.equals(againPassWord)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // A cancellable dialog can be dismissed by the user while the request keeps running, so
        // the result handler checks isShowing before dismissing.
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        asyRetPassword(passWord);
    }

    @Background
    public void asyRetPassword(String passWord) {
        StudentApi studentApi = RpcUtils.get(StudentApi.class);
        StudentLoginVo result = studentApi.resetPassword(phoneNum, passWord, vCode);
        asyPasswordOk(result);
    }

    @UiThread
    public void asyPasswordOk(StudentLoginVo result) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null response is reported as a connection failure.
        if (result == null) {
            Toast.makeText(this, "服务器连接出现错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Code 0 means success; any other code shows the server's message and keeps this screen
        // open for another try.
        if (result.getCode() == 0) {
            Toast.makeText(this, "密码重置成功", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
    }


    @Click(R.id.backImageView)
    public void backImageViewClick() {
        ForgetPswActivity_.intent(this).start();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ForgetPswActivity_.intent(this).start();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
