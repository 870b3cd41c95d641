/*
 * Shows a payment-success screen with a short countdown, then closes itself. initView attaches a
 * scale animation to the countdown text and posts four delayed messages to a Handler. Messages 0
 * to 2 show 3, 2 and 1 at 500, 1000 and 1500 ms, and message 3 finishes the activity at 2000 ms.
 * Both back actions finish immediately.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cytedex.teacheronline.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * @Description:支付成功页面
 */
@EActivity(R.layout.paymentsuccess)
public class PaymentSuccessActivity extends Activity {
	// 标题
	@ViewById(R.id.middleTitleTextView)
	TextView textViewTitle;
	// 倒计时显示
	@ViewById(R.id.paymentsuccess_time)
	TextView textViewTime;

	private Animation mUpAction;

	@AfterViews
	void initView() {

		mUpAction = AnimationUtils.loadAnimation(this, R.anim.myscale);
		textViewTime.setAnimation(mUpAction);
		textViewTitle.setText("支付成功");
		
		// Created on the UI thread inside initView, so handleMessage runs there and may update the
		// views.
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					textViewTime.setText("3");
					break;
				case 1:
					textViewTime.setText("2");
					break;
				case 2:
					textViewTime.setText("1");
					break;
				case 3:
					finish();
					break;
				}
			}
		};
		
		// Steps are 500 ms apart, so the whole countdown lasts two seconds.
		handler.sendEmptyMessageDelayed(0, 500);
		handler.sendEmptyMessageDelayed(1, 1000);
		handler.sendEmptyMessageDelayed(2, 1500);
		handler.sendEmptyMessageDelayed(3, 2000);
	}

	@Click(R.id.backImageView)
	void back() {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
