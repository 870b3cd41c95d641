/*
 * Runs the first registration step: the user enters a phone number, requests a verification code
 * and must type that code to continue. getYanCodeClick sends the number to StudentApi.checkPhone
 * on a background thread. On code 0, the UI step stores the returned code with that number and
 * starts a 90-second countdown that disables the request button. nextStepClick checks the inputs
 * in order and opens RegisterTwoActivity with the number only when both the code and the number
 * match what was stored. The countdown Timer is cancelled in onDestroy.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.core.CodeVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends Activity {

	@ViewById(R.id.protocolFileTextView)
	public TextView protocolFileTextView;
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	@ViewById(R.id.getYanCodeTextView)
	public TextView getYanCodeTextView;
	@ViewById(R.id.nextStepTextView)
	public TextView nextStepTextView;
	@ViewById(R.id.phoneNumEditText)
	public EditText phoneNumEditText;
	@ViewById(R.id.yanCodeEditText)
	public EditText yanCodeEditText;
	@ViewById(R.id.agreeTremsCheckBox)
	public CheckBox agreeTremsCheckBox;

	/**
	 * Code returned by checkPhone; compared locally with what the user types in nextStepClick.
	 */
	private String vCode;
	/** The phone number that vCode was sent to. */
	private String vCodePhone;
	
	/**
	 * Seconds left in the countdown; decremented on the Timer thread and read by the Handler on
	 * the UI thread.
	 */
	private int recLen ;
	/**
	 * Replaced each time a countdown starts; cancelled when it runs out or the activity is
	 * destroyed.
	 */
	private Timer timer;

	@AfterViews
	public void initAfterView() {
		middleTitleTextView.setText("注册");
	}

	@Click(R.id.getYanCodeTextView)
	public void getYanCodeClick() {
		String phoneNum = phoneNumEditText.getText().toString();
		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			asyCheckPhone(phoneNum);
		}
	}

	/**
	 * Called only after a checkPhone reply with code 0.
	 */
	public void updateValidateTime() {
		recLen = 90;
		getYanCodeTextView.setTextColor(getResources().getColor(
				R.color.grey_text));
		// The button stays unclickable until the countdown ends, so no second code can be
		// requested meanwhile.
		getYanCodeTextView.setClickable(false);
		timer = new Timer();
		// Created on the UI thread, so it may update the button text that the Timer thread must
		// not touch.
		final Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				getYanCodeTextView.setText("获取验证码(" + recLen + ")");
				// With ticks every second, recLen goes 89, 88 and so on, and passes below zero
				// about 91 seconds after the start; then the timer stops and the button is
				// restored.
				if (recLen < 0) {
					timer.cancel();
					getYanCodeTextView.setText("获取验证码");
					getYanCodeTextView.setClickable(true);
				}
			};
		};

		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				recLen--;
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		// First tick after one second, then one every second.
		timer.schedule(timerTask, 1000, 1000);
	}

	@Background
	public void asyCheckPhone(String phoneNum) {
		StudentApi studentApi = RpcUtils.get(StudentApi.class);
		CodeVo codeVo = studentApi.checkPhone(phoneNum);
		updateAsyCheckPhoneUi(codeVo, phoneNum);
	}

	@UiThread
	public void updateAsyCheckPhoneUi(CodeVo codeVo, String phoneNum) {
		Log.i("result", "" + codeVo);
		if (codeVo != null) {
			if (codeVo.getCode() == 0) {
				vCode = codeVo.getVcode();
				// Storing the number with the code ties the code to that phone, so editing the
				// number afterwards makes nextStepClick reject the code.
				vCodePhone = phoneNum;
				updateValidateTime();
			} else {
				Toast.makeText(this, codeVo.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Click(R.id.protocolFileTextView)
	public void protocolFileTextViewClick() {
		WebViewActivity_.intent(this).start();
	}

	@Click(R.id.nextStepTextView)
	public void nextStepClick(){
		
		String phoneNum = phoneNumEditText.getText().toString();
		String yanCode = yanCodeEditText.getText().toString();

		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();

		} else if (TextUtils.isEmpty(yanCode)) {
			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();

		} else if (!StringUtils.isMobileNum(phoneNum)) {
			Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();

		} else if (!yanCode.equals(vCode) || !phoneNum.equals(vCodePhone)) {
			Toast.makeText(this, "验证码输入错误", Toast.LENGTH_SHORT).show();

		} else if (!agreeTremsCheckBox.isChecked()) {
			Toast.makeText(this, "您必须同意我的老师使用条款", Toast.LENGTH_SHORT).show();

		} else {
			
			// Only the phone number is passed on; the password is collected in the next step.
			RegisterTwoActivity_.intent(this).phoneNum(phoneNum).start();
		}
	
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back","back1");
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stops the TimerTask from posting to the Handler after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
