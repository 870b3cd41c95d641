/*
 * Finishes registration for the phone number passed in as an extra: the user enters a password
 * twice, plus an invite code that is not checked here. finishRegisterTextViewClick validates
 * locally, shows a spinner and calls asyRegister on a background thread. asyRegister hands the
 * StudentApi.register result to asyRegisterOk on the UI thread. On code 0, the new student id is
 * saved through SharedPreUtil as the login and the main tab screen starts. Otherwise the server's
 * message is shown.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.StudentVoRegiser;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_registertwo)
public class RegisterTwoActivity extends Activity {

	/**
	 * Supplied by RegisterActivity through the intent and sent to register as the account's phone
	 * number.
	 */
	@Extra
	public String phoneNum;

	@ViewById(R.id.backImageView)
	public ImageView backImageView;

	@ViewById(R.id.finishRegisterTextView)
	public TextView finishRegisterTextView;

	@ViewById(R.id.passwordEditText)
	public EditText passwordEditText;

	@ViewById(R.id.againPasswordEditText)
	public EditText againPasswordEditText;

	@ViewById(R.id.inviteCodeEditText)
	public EditText inviteCodeEditText;

	/**
	 * Created on each valid submit and dismissed in asyRegisterOk, which is reached only after
	 * such a submit.
	 */
	private KProgressHUD progressDialog;

	@AfterViews
	public void initAfterViews() {
	}

	@Click(R.id.finishRegisterTextView)
	public void finishRegisterTextViewClick() {

		String passWord = passwordEditText.getText().toString();
		String againPassWord = againPasswordEditText.getText().toString();
		String inviteCode = inviteCodeEditText.getText().toString();

		if (TextUtils.isEmpty(passWord)) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!(passWord).equals(againPassWord)) {
			Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
		} else {

			progressDialog = KProgressHUD.create(this)
					.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
					.setLabel("正在努力加载").setCancellable(true);
			progressDialog.show();
			asyRegister(passWord, inviteCode);
		}

	}

	@Background
	public void asyRegister(String passWord, String inviteCode) {

		StudentApi studentApi = RpcUtils.get(StudentApi.class);

		StudentVoRegiser studentVoRegiser = studentApi.register(phoneNum,
				passWord, inviteCode);

		asyRegisterOk(studentVoRegiser);
	}

	@UiThread
	public void asyRegisterOk(StudentVoRegiser studentVoRegiser) {
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		// Null means the call returned nothing and is reported as a network error; the spinner is
		// already closed so the user can retry.
		if (studentVoRegiser == null) {
			Toast.makeText(this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (studentVoRegiser.getCode() == 0) {
			
			Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
			StudentLoginVo studentLoginVo = new StudentLoginVo();
			// Only the id is filled in; the notice and money-record screens shown here read only
			// getId() from the stored login.
			studentLoginVo.setId(studentVoRegiser.getId());
			SharedPreUtil.getInstance().putStudentLoginVo(studentLoginVo);
			// 注册成功进入主页面
			MainTabActivity_.intent(RegisterTwoActivity.this).start();
			
		} else {
			Toast.makeText(this, studentVoRegiser.getMsg(), Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back","back1");
		finish();
	}
}
