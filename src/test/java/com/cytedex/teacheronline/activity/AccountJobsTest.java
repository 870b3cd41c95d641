/*
 * Drives the account screens end to end. Each test opens LoginActivity from the main tab's Me page
 * through openLogin, types and clicks, then checks the toasts, the JSON arguments recorded for
 * each StudentApi call and what SharedPreUtil saved. Tencent.setLoginAnswer and
 * WXAPIFactory.setAuthAnswer decide how QQ and WeChat sign-ins answer, and resetSignIns clears
 * both after every test. Validation steps use toastOf, which clears the toast record before its
 * click, so a click that shows no toast gives null instead of an earlier text.
 */
package com.cytedex.teacheronline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.teacheronline.JobTest;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs: logging in (phone and password, QQ, WeChat), registering in two steps and resetting a
 * forgotten password, each from the login screen that the Me tab opens.
 */
public class AccountJobsTest extends JobTest {

	/**
	 * main is kept in a field so a test can pause and resume the main screen after logging in.
	 */
	private ActivityController<MainTabActivity_> main;

	@After
	public void resetSignIns() {
		// With null answers, the next QQ or WeChat sign-in ends without a login, which the first
		// tap in the QQ test relies on.
		Tencent.setLoginAnswer(null, null);
		WXAPIFactory.setAuthAnswer(null);
	}

	@Test
	public void logInWithPhoneAndPasswordShowsTheNameOnTheMeTab() throws Exception {
		LoginActivity login = openLogin();
		type(login, R.id.usernameEditText, PHONE);
		type(login, R.id.pswEditText, PASSWORD);
		login.findViewById(R.id.loginTextView).performClick();
		waitFor(login::isFinishing);
		// The recorded arguments are a JSON array in call order: phone, then password.
		assertEquals("[\"13800138000\",\"123456\"]", lastCall("StudentApi.login"));
		assertEquals("登录成功", latestToast());
		// The name appears on the Me tab only after a pause and resume, when the tab reads the
		// saved login again.
		main.pause().resume();
		assertEquals("张明", text(main.get(), R.id.userNameTextView));
		// The receiver count taken before a login screen is built and destroyed must come back
		// unchanged, so the screen must unregister every receiver it registered.
		int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
		Robolectric.buildActivity(LoginActivity_.class).setup().destroy();
		assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
	}

	@Test
	public void loginChecksItsInputAndShowsTheServersMessage() throws Exception {
		LoginActivity login = openLogin();
		// The checks run in order: empty phone, then empty password, then phone format. Each toast
		// shows only once the earlier checks pass; "12345678901" has 11 digits but still fails the
		// format check.
		assertEquals("手机号码不能为空", toastOf(login, R.id.loginTextView));
		type(login, R.id.usernameEditText, "12345678901");
		assertEquals("密码不能为空", toastOf(login, R.id.loginTextView));
		type(login, R.id.pswEditText, PASSWORD);
		assertEquals("请输入正确的手机号", toastOf(login, R.id.loginTextView));
		// None of the failed checks reached the server.
		assertNull(lastCall("StudentApi.login"));
		type(login, R.id.usernameEditText, PHONE);
		type(login, R.id.pswEditText, "000000");
		login.findViewById(R.id.loginTextView).performClick();
		// For a wrong password, the server's message is shown, the screen stays open and nothing
		// is saved.
		waitFor(() -> "用户名或密码错误".equals(latestToast()));
		assertFalse(login.isFinishing());
		assertNull(SharedPreUtil.getInstance().getStudentLoginVo());
	}

	@Test
	public void logInWithQqSendsTokenAndOpenIdAfterACancelledTry() throws Exception {
		LoginActivity login = openLogin();
		// No answer is set yet, so this first try ends like a cancelled sign-in: no call is made
		// and no login is saved.
		login.findViewById(R.id.qqLoginLin).performClick();
		idle();
		assertNull(lastCall("StudentApi.loginQQ"));
		assertNull(SharedPreUtil.getInstance().getStudentLoginVo());
		Tencent.setLoginAnswer("qq-token-1", "qq-openid-1");
		login.findViewById(R.id.qqLoginLin).performClick();
		waitFor(login::isFinishing);
		assertEquals("[\"qq-token-1\",\"qq-openid-1\"]", lastCall("StudentApi.loginQQ"));
		// Id 1 is the sample student's login.
		assertEquals(Long.valueOf(1), SharedPreUtil.getInstance().getStudentLoginVo().getId());
	}

	@Test
	public void logInWithWeChatGoesThroughTheEntryScreenAndReturnsTheLogin() throws Exception {
		LoginActivity login = openLogin();
		// The answer is set before the tap, so the WeChat request comes back with this code.
		WXAPIFactory.setAuthAnswer("wx-code-1");
		login.findViewById(R.id.weixinLoginLin).performClick();
		// Opening the entry screen runs its onCreate, which hands the answer to onResp and starts
		// the backend exchange.
		WXEntryActivity entry = openNext(login);
		waitFor(login::isFinishing);
		// The second argument is the null that WXEntryActivity passes.
		assertEquals("[\"wx-code-1\",null]", lastCall("StudentApi.loginWeiXin"));
		assertTrue(entry.isFinishing());
		// The login reaches LoginActivity by broadcast, and LoginActivity returns it as its
		// result.
		StudentLoginVo returned = (StudentLoginVo) shadowOf(login).getResultIntent().getSerializableExtra("studentLoginVo");
		assertEquals("张明", returned.getName());
		assertEquals("张明", SharedPreUtil.getInstance().getStudentLoginVo().getName());
	}

	@Test
	public void registerInTwoStepsSavesTheNewLoginAndOpensTheMainScreen() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.registerTextView).performClick();
		RegisterActivity register = openNext(login);
		type(register, R.id.phoneNumEditText, "13900139000");
		register.findViewById(R.id.getYanCodeTextView).performClick();
		// The button text turns into a countdown only after checkPhone has answered.
		waitFor(() -> text(register, R.id.getYanCodeTextView).startsWith("获取验证码(8"));
		assertEquals("[\"13900139000\"]", lastCall("StudentApi.checkPhone"));
		// The button stays unclickable while the countdown runs.
		assertFalse(register.findViewById(R.id.getYanCodeTextView).isClickable());
		// The countdown is ended so that its timer posts nothing into later tests.
		endCountdown(register);
		register.findViewById(R.id.protocolFileTextView).performClick();
		WebViewActivity terms = openNext(register);
		// The terms page loads from the app's assets, and opening the asset requires the file to
		// be packaged.
		assertEquals("file:///android_asset/html/index.html", shadowOf(terms.myWebView).getLastLoadedUrl());
		terms.getAssets().open("html/index.html").close();

		// 2468 passes only after a code was requested for this same phone, as
		// registerChecksBothSteps shows.
		type(register, R.id.yanCodeEditText, "2468");
		((CheckBox) register.findViewById(R.id.agreeTremsCheckBox)).setChecked(true);
		register.findViewById(R.id.nextStepTextView).performClick();
		RegisterTwoActivity two = openNext(register);
		type(two, R.id.passwordEditText, "abc123");
		type(two, R.id.againPasswordEditText, "abc123");
		type(two, R.id.inviteCodeEditText, "INV01");
		two.findViewById(R.id.finishRegisterTextView).performClick();
		waitFor(() -> "注册成功".equals(latestToast()));
		assertEquals("[\"13900139000\",\"abc123\",\"INV01\"]", lastCall("StudentApi.register"));
		// Id 2 is the newly registered student's login.
		assertEquals(Long.valueOf(2), SharedPreUtil.getInstance().getStudentLoginVo().getId());
		// After registering, the main screen opens.
		assertEquals(MainTabActivity_.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerChecksBothSteps() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.registerTextView).performClick();
		RegisterActivity register = openNext(login);
		// Both buttons refuse an empty phone.
		assertEquals("手机号码不能为空", toastOf(register, R.id.getYanCodeTextView));
		assertEquals("手机号码不能为空", toastOf(register, R.id.nextStepTextView));
		type(register, R.id.phoneNumEditText, PHONE);
		register.findViewById(R.id.getYanCodeTextView).performClick();
		// PHONE is already registered, so the request is refused, no countdown starts and the
		// button stays clickable.
		waitFor(() -> "该手机号已注册".equals(latestToast()));
		assertTrue(register.findViewById(R.id.getYanCodeTextView).isClickable());
		assertEquals("验证码不能为空", toastOf(register, R.id.nextStepTextView));
		// This number has 10 digits, so the format check fails.
		type(register, R.id.phoneNumEditText, "1390013900");
		type(register, R.id.yanCodeEditText, "2468");
		assertEquals("请输入正确的手机号", toastOf(register, R.id.nextStepTextView));
		type(register, R.id.phoneNumEditText, "13900139000");
		// No code has been requested for this phone yet, so any code is wrong.
		assertEquals("验证码输入错误", toastOf(register, R.id.nextStepTextView));
		// The literal text "null" is rejected as a code as well.
		type(register, R.id.yanCodeEditText, "null");
		assertEquals("验证码输入错误", toastOf(register, R.id.nextStepTextView));
		type(register, R.id.yanCodeEditText, "2468");
		register.findViewById(R.id.getYanCodeTextView).performClick();
		waitFor(() -> !register.findViewById(R.id.getYanCodeTextView).isClickable());
		// Changing the phone after the request makes the requested code invalid.
		type(register, R.id.phoneNumEditText, "13700137000");
		assertEquals("验证码输入错误", toastOf(register, R.id.nextStepTextView));
		type(register, R.id.phoneNumEditText, "13900139000");
		// The terms checkbox is checked last, after the phone and code pass.
		assertEquals("您必须同意我的老师使用条款", toastOf(register, R.id.nextStepTextView));
		endCountdown(register);

		((CheckBox) register.findViewById(R.id.agreeTremsCheckBox)).setChecked(true);
		register.findViewById(R.id.nextStepTextView).performClick();
		RegisterTwoActivity two = openNext(register);
		// Step two checks for an empty password, then for two passwords that differ, and neither
		// check calls register.
		assertEquals("密码不能为空", toastOf(two, R.id.finishRegisterTextView));
		type(two, R.id.passwordEditText, "abc123");
		type(two, R.id.againPasswordEditText, "abc124");
		assertEquals("两次密码不一致", toastOf(two, R.id.finishRegisterTextView));
		assertNull(lastCall("StudentApi.register"));
	}

	@Test
	public void resetAForgottenPasswordWithTheSentCode() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.forgetPswTextView).performClick();
		ForgetPswActivity forget = openNext(login);
		type(forget, R.id.phoneNumEditText, PHONE);
		forget.findViewById(R.id.getYanCodeTextView).performClick();
		waitFor(() -> text(forget, R.id.getYanCodeTextView).startsWith("获取验证码(8"));
		// The forget request sends a code to a registered phone and starts the same countdown.
		assertEquals("[\"13800138000\"]", lastCall("StudentApi.forget"));
		endCountdown(forget);
		type(forget, R.id.yanCodeEditText, "1357");
		forget.findViewById(R.id.nextStepTextView).performClick();
		ForgetPswTwoActivity two = openNext(forget);
		// The first forget screen finishes when step two opens.
		assertTrue(forget.isFinishing());
		type(two, R.id.passwordEditText, "654321");
		type(two, R.id.againPasswordEditText, "654321");
		two.findViewById(R.id.finishRegisterTextView).performClick();
		waitFor(two::isFinishing);
		// The arguments come in order: phone, new password, code.
		assertEquals("[\"13800138000\",\"654321\",\"1357\"]", lastCall("StudentApi.resetPassword"));
		assertEquals("密码重置成功", latestToast());
	}

	@Test
	public void forgetPasswordChecksBothSteps() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.forgetPswTextView).performClick();
		ForgetPswActivity forget = openNext(login);
		assertEquals("手机号码不能为空", toastOf(forget, R.id.getYanCodeTextView));
		assertEquals("手机号码不能为空", toastOf(forget, R.id.nextStepTextView));
		type(forget, R.id.phoneNumEditText, "12345678901");
		// The phone format is checked before any request is sent.
		assertEquals("请输入正确的手机号", toastOf(forget, R.id.getYanCodeTextView));
		type(forget, R.id.phoneNumEditText, "13900139000");
		forget.findViewById(R.id.getYanCodeTextView).performClick();
		// An unregistered phone is refused, and the button stays clickable.
		waitFor(() -> "该手机号未注册".equals(latestToast()));
		assertTrue(forget.findViewById(R.id.getYanCodeTextView).isClickable());
		assertEquals("验证码不能为空", toastOf(forget, R.id.nextStepTextView));
		type(forget, R.id.phoneNumEditText, PHONE);
		forget.findViewById(R.id.getYanCodeTextView).performClick();
		waitFor(() -> !forget.findViewById(R.id.getYanCodeTextView).isClickable());
		endCountdown(forget);
		type(forget, R.id.yanCodeEditText, "2468");
		forget.findViewById(R.id.nextStepTextView).performClick();
		ForgetPswTwoActivity two = openNext(forget);
		assertEquals("密码不能为空", toastOf(two, R.id.finishRegisterTextView));
		type(two, R.id.passwordEditText, "654321");
		type(two, R.id.againPasswordEditText, "654322");
		assertEquals("两次密码不一致", toastOf(two, R.id.finishRegisterTextView));
		assertNull(lastCall("StudentApi.resetPassword"));
		type(two, R.id.againPasswordEditText, "654321");
		two.findViewById(R.id.finishRegisterTextView).performClick();
		// 2468 gets past step one, but the server refuses it at the reset, so step two stays open.
		waitFor(() -> "验证码错误".equals(latestToast()));
		assertEquals("[\"13800138000\",\"654321\",\"2468\"]", lastCall("StudentApi.resetPassword"));
		assertFalse(two.isFinishing());
	}

	/** The login screen as the Me tab's 登录/注册 opens it. */
	private LoginActivity openLogin() throws Exception {
		// setup runs create, start and resume on the main screen.
		main = Robolectric.buildActivity(MainTabActivity_.class).setup();
		// radioButton5 selects the Me tab, and idle lets the switch finish before its login row is
		// tapped.
		main.get().findViewById(R.id.radioButton5).performClick();
		idle();
		main.get().findViewById(R.id.userInfoLin).performClick();
		return openNext(main.get());
	}

	private static String toastOf(Activity activity, int id) {
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		return latestToast();
	}
}
