/*
 * Settings screen that clears the image cache and links to password change, feedback and version
 * pages. It also handles logout. The stored login, read in initAfterView, decides whether logout
 * is shown and whether a password tap goes to login first. A successful login result is saved and
 * initAfterView is rerun to refresh that state.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.SharedPreUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends Activity {
	@ViewById
	public ImageView backImageView;
	@ViewById
	public TextView middleTitleTextView;
	@ViewById
	public RelativeLayout clearCacheRel;
	@ViewById
	public RelativeLayout updatePassWordRel;
	@ViewById
	public RelativeLayout feedbackRel;
	@ViewById
	public RelativeLayout versionUpdateRel;
	@ViewById
	public TextView exitLoginTextView;

	/**
	 * This request code pairs startForResult in updatePassWordRelClick with onResultLogin.
	 */
	public static final int REQUEST_LOGIN_STATE = 1;
	/**
	 * Snapshot of the stored login, refreshed only when initAfterView runs.
	 */
	private StudentLoginVo studentLoginVo;

	@AfterViews
	public void initAfterView() {
		middleTitleTextView.setText("设置");
		studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
		if (studentLoginVo == null) {
			exitLoginTextView.setVisibility(View.GONE);
		} else {
			exitLoginTextView.setVisibility(View.VISIBLE);
		}
	}

	@Click(R.id.clearCacheRel)
	public void clearCacheRelClick() {
		// Clears both the disk and memory caches of the shared ImageLoader instance.
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
		Toast.makeText(this, "清除缓存成功!", Toast.LENGTH_SHORT).show();
	}

	@Click(R.id.updatePassWordRel)
	public void updatePassWordRelClick() {
		// With no stored login, login opens for a result instead of the password screen.
		if (studentLoginVo == null) {
			LoginActivity_.intent(this).startForResult(REQUEST_LOGIN_STATE);
		} else {
			UpdatePassWordActivity_.intent(this).start();
		}
	}

	@Click(R.id.feedbackRel)
	public void feedbackRelClick() {
		MyFeedBackActivity_.intent(this).start();
	}

	@Click(R.id.versionUpdateRel)
	public void versionUpdateRelClick() {
		VersionUpdateActivity_.intent(this).start();
	}

	@Click(R.id.exitLoginTextView)
	public void exitLoginTextViewClick() {
		// Storing null is how logout clears the saved login before the screen closes.
		SharedPreUtil.getInstance().putStudentLoginVo(null);
		Toast.makeText(SettingActivity.this, "退出成功!", Toast.LENGTH_SHORT).show();
		finish();
	}
	
	@OnActivityResult(REQUEST_LOGIN_STATE)
	void onResultLogin(int result, @OnActivityResult.Extra("studentLoginVo") final StudentLoginVo stuInfo) {

		if (result == Activity.RESULT_OK) {
			SharedPreUtil.getInstance().putStudentLoginVo(stuInfo);
			initAfterView();
		}

	}
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
	}
}
