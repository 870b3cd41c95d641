/*
 * First step of password recovery. The user enters a phone number, requests a verification code,
 * and then moves on to ForgetPswTwoActivity with the number and the code. A code request is
 * checked locally, then sent through StudentApi.forget on a background thread. A result code of 0
 * starts a 90-second countdown that disables the request button. Timer ticks reach the UI thread
 * through a Handler, and onDestroy cancels the timer.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

@EActivity(R.layout.activity_forgetpsw)
public class ForgetPswActivity extends Activity {
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.phoneNumEditText)
	public EditText phoneNumEditText;
	
	@ViewById(R.id.getYanCodeTextView)
	public TextView getYanCodeTextView;
	
	@ViewById(R.id.nextStepTextView)
	public TextView nextStepTextView;
	
	@ViewById(R.id.yanCodeEditText)
	public EditText yanCodeEditText;
	
	/**
	 * Seconds left in the countdown. The timer thread decrements it and the UI thread reads it.
	 */
	private int recLen;
	private Timer timer;
	
	@AfterViews
	public void initAfterView(){
		middleTitleTextView.setText("找回密码");
	}
	
	@Click(R.id.getYanCodeTextView)
	public void getYanCodeClick(){
		String phoneNum = phoneNumEditText.getText().toString();
		if(TextUtils.isEmpty(phoneNum)){
			Toast.makeText(ForgetPswActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!StringUtils.isMobileNum(phoneNum)){
			Toast.makeText(ForgetPswActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		asyForget(phoneNum);
		
	}
	
	public void updateValidateTime()
	{
		recLen = 90;
		//字体设置为灰色
		getYanCodeTextView.setTextColor(getResources().getColor(R.color.grey_text));
		// Disabling the button blocks a second request, and with it a second Timer, while a
		// countdown runs.
		getYanCodeTextView.setClickable(false);
		timer = new Timer();
		// updateValidateTime is called from updateAsyForgetUi, so this Handler is created on the
		// UI thread. Its handleMessage therefore runs where the TextView may be changed.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				getYanCodeTextView.setText("获取验证码(" + recLen + ")");
				// The first tick, after one second, shows 89, and 0 shows at 90 seconds. At 91
				// seconds recLen is -1, so the timer stops and the plain label and clickability
				// return.
				if(recLen < 0)
				{
					timer.cancel();
					getYanCodeTextView.setText("获取验证码");
					getYanCodeTextView.setClickable(true);
				}
			}
		};
		TimerTask task = new TimerTask()
		{
			@Override
			public void run() 
			{
				// TimerTask runs on the timer's own thread, so it only changes the count and posts
				// a message instead of touching the view.
				recLen--;
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			} 
		};
		timer.schedule(task, 1000L, 1000L);
	}
	
	@Background
	public void asyForget(String phoneNum){
		CodeVo codeVo = RpcUtils.get(StudentApi.class).forget(phoneNum);
		updateAsyForgetUi(codeVo);
	}
	
	@UiThread
	public void updateAsyForgetUi(CodeVo codeVo){
		Log.i("result", "" + codeVo);
		if(codeVo == null){
			Toast.makeText(ForgetPswActivity.this, "当前网络异常，请重试!", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only a code of 0 starts the countdown. Any other code shows the server's message and
		// leaves the button usable.
		if(codeVo.getCode() == 0){
			updateValidateTime();
		}else{
			Toast.makeText(ForgetPswActivity.this, codeVo.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Click(R.id.nextStepTextView)
	public void nextStepClick(){
		String phoneNum = phoneNumEditText.getText().toString();
		String yanCode = yanCodeEditText.getText().toString();
		if(TextUtils.isEmpty(phoneNum)){
			Toast.makeText(ForgetPswActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(yanCode)){
			Toast.makeText(ForgetPswActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The server checks the code with the new password.
		ForgetPswTwoActivity_.intent(ForgetPswActivity.this).phoneNum(phoneNum).vCode(yanCode).start();
		// Finishing removes this screen, so going back from the next step does not return here.
		finish();
		
	}

	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
