/*
 * Shows who is logged in and routes taps to the student's own screens. showLogin re-reads the
 * stored login each time the fragment resumes or is unhidden, so a login or logout made elsewhere
 * appears on return. loginFirst guards the screens that need a login: without one it opens the
 * login screen, and the tap does nothing more. The profile screen's result is saved to
 * SharedPreUtil here. A picked picture path is kept in picUrl and shown in place of the server
 * avatar.
 */
package com.cytedex.teacheronline.fragment;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.activity.AboutUsActivity_;
import com.cytedex.teacheronline.activity.LoginActivity_;
import com.cytedex.teacheronline.activity.MyMoneyPackageActivity_;
import com.cytedex.teacheronline.activity.MyOrderListActivity_;
import com.cytedex.teacheronline.activity.MyRecommendationActivity_;
import com.cytedex.teacheronline.activity.MyReservationListActivity_;
import com.cytedex.teacheronline.activity.MyWatchListActivity_;
import com.cytedex.teacheronline.activity.SettingActivity_;
import com.cytedex.teacheronline.activity.UserInfoActivity_;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 我的: who is logged in, and the student's own screens. Orders, bookings, follows, wallet and
 * the profile need a login, so without one the login screen opens instead.
 */
@EFragment(R.layout.fragment_user)
public class UserFragment extends Fragment {

    /** 个人资料界面请求码 */
    public static final int REQUEST_USER_INFO = 1;

    @ViewById(R.id.userImageView)
    public ImageView userImageView;
    @ViewById(R.id.userNameTextView)
    public TextView userNameTextView;

    /** A picture picked on the profile screen, shown in place of the stored avatar until logout. */
    private String picUrl;

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from another activity.
        showLogin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers switching fragments by show/hide, which does not call onResume.
        if (!hidden) {
            showLogin();
        }
    }

    private void showLogin() {
        StudentLoginVo studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
        if (studentLoginVo == null) {
            // Cleared on logout so the next student to log in does not see the previous student's
            // picked picture.
            picUrl = null;
            userNameTextView.setText("登录/注册");
            userImageView.setImageResource(R.drawable.default_userimg);
            return;
        }
        // The fallback runs name, then phone, then "学员" plus the id; with both name and phone null
        // and id 7, the text is "学员7".
        String name = studentLoginVo.getName() == null ? studentLoginVo.getPhone() : studentLoginVo.getName();
        userNameTextView.setText(name == null ? "学员" + studentLoginVo.getId() : name);
        String avatar = picUrl != null ? "file://" + picUrl : StringUtils.getImageUrl(studentLoginVo.getAvatar());
        ImageLoader.getInstance().displayImage(avatar, userImageView, MyApplication.useroptions);
    }

    /**
     * The login, or null after opening the login screen for a student who is not logged in.
     */
    private StudentLoginVo loginFirst() {
        StudentLoginVo studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
        if (studentLoginVo == null) {
            // Still returns null after starting the login screen, so every caller must check the
            // result before going on.
            LoginActivity_.intent(this).start();
        }
        return studentLoginVo;
    }

    @Click(R.id.userInfoLin)
    public void userInfoLinClick() {
        StudentLoginVo studentLoginVo = loginFirst();
        if (studentLoginVo != null) {
            UserInfoActivity_.intent(this).studentLoginVo(studentLoginVo).startForResult(REQUEST_USER_INFO);
        }
    }

    /**
     * The profile screens never store what they change, so the returned record is saved here.
     * It is null when the last update failed; the stored login stays then.
     */
    @OnActivityResult(REQUEST_USER_INFO)
    void onResultUserInfo(int resultCode, @OnActivityResult.Extra("studentLoginVo") StudentLoginVo studentLoginVo,
            @OnActivityResult.Extra("picUrl") String picUrl) {
        // Any other result, such as backing out, leaves the stored login and picUrl unchanged.
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (studentLoginVo != null) {
                SharedPreUtil.getInstance().putStudentLoginVo(studentLoginVo);
            }
            if (picUrl != null) {
                // A null extra keeps any picture picked earlier.
                this.picUrl = picUrl;
            }
            showLogin();
        }
    }

    @Click(R.id.myOrderTextView)
    public void myOrderTextViewClick() {
        if (loginFirst() != null) {
            MyOrderListActivity_.intent(this).start();
        }
    }

    @Click(R.id.myReservationTextView)
    public void myReservationTextViewClick() {
        if (loginFirst() != null) {
            MyReservationListActivity_.intent(this).start();
        }
    }

    @Click(R.id.myWatchTextView)
    public void myWatchTextViewClick() {
        if (loginFirst() != null) {
            MyWatchListActivity_.intent(this).start();
        }
    }

    @Click(R.id.myMoneyPackageTextView)
    public void myMoneyPackageTextViewClick() {
        if (loginFirst() != null) {
            MyMoneyPackageActivity_.intent(this).start();
        }
    }

    @Click(R.id.myRecommendationTextView)
    public void myRecommendationTextViewClick() {
        // Recommendations, settings and about open without a login check.
        MyRecommendationActivity_.intent(this).start();
    }

    @Click(R.id.settingTextView)
    public void settingTextViewClick() {
        SettingActivity_.intent(this).start();
    }

    @Click(R.id.aboutUsTextView)
    public void aboutUsTextViewClick() {
        AboutUsActivity_.intent(this).start();
    }
}
