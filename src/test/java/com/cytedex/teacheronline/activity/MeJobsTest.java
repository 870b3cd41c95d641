/*
 * Drives the Me tab and the screens it opens, along with the home tab's notifications, articles
 * and teacher-request form, through real taps. Each test checks the toasts, the next started
 * activities and the exact argument lists recorded for backend calls. Every screen is reached
 * through a chain of clicks, and openNext takes over the activity each click starts. Tests that
 * work while logged in call login() before building the launcher, because the Me tab reads the
 * stored student when it is set up. Helpers at the end open the Me tab, the profile and the form,
 * and read list rows by adapter position.
 */
package com.cytedex.teacheronline.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.teacheronline.JobTest;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** The Me tab and the screens behind it, and the home tab's notifications, articles and help-me-find-a-teacher. */
public class MeJobsTest extends JobTest {

	/**
	 * Entries that lead to the login screen while logged out, and to the parallel screens array in
	 * meTabShowsTheLoginAndOpensEachEntry once logged in; both arrays must keep the same order.
	 */
	private static final int[] NEED_LOGIN = { R.id.userInfoLin, R.id.myOrderTextView, R.id.myReservationTextView,
			R.id.myWatchTextView, R.id.myMoneyPackageTextView };

	/**
	 * Checks the same five entries twice. Logged out, every one starts LoginActivity_. After
	 * login() and a pause/resume, each starts its own screen.
	 */
	@Test
	public void meTabShowsTheLoginAndOpensEachEntry() throws Exception {
		ActivityController<MainTabActivity_> tab = meTab();
		MainTabActivity main = tab.get();
		assertEquals("登录/注册", text(main, R.id.userNameTextView));
		for (int entry : NEED_LOGIN) {
			assertEquals(LoginActivity_.class.getName(), clickAndPeek(main, entry));
		}
		login();
		// The stored name appears only after the tab is resumed, so without pause().resume() the
		// next assertion would still see the login label.
		tab.pause().resume();
		assertEquals("张明", text(main, R.id.userNameTextView));
		Class<?>[] screens = { UserInfoActivity_.class, MyOrderListActivity_.class, MyReservationListActivity_.class,
				MyWatchListActivity_.class, MyMoneyPackageActivity_.class };
		for (int i = 0; i < NEED_LOGIN.length; i++) {
			assertEquals(screens[i].getName(), clickAndPeek(main, NEED_LOGIN[i]));
		}
		assertEquals(MyRecommendationActivity_.class.getName(), clickAndPeek(main, R.id.myRecommendationTextView));
		assertEquals(SettingActivity_.class.getName(), clickAndPeek(main, R.id.settingTextView));
		main.findViewById(R.id.aboutUsTextView).performClick();
		// About has no activity class of its own to compare, so the test opens the started screen
		// and checks its title text.
		assertEquals("关于", text(openNext(main), R.id.middleTitleTextView));
	}

	/**
	 * Each profile field is edited once while offline, which must fail and keep the screen open,
	 * and once online. The sent JSON holds only the id and the changed field, and the new values
	 * must reach both the profile and the stored login.
	 */
	@Test
	public void profileEditsAreSavedAndHandedBackToTheMeTab() throws Exception {
		login();
		MainTabActivity main = meTab().get();
		UserInfoActivity info = profile(main);
		assertEquals("张明", text(info, R.id.nameTextView));
		info.findViewById(R.id.nameRel).performClick();
		UserInfoUpdateActivity update = openNext(info);
		update.updateUserInfoEditText.setText("张小明");
		offline(() -> update.submitUserInfoTextView.performClick());
		assertEquals("更新数据失败", latestToast());
		assertTrue(!update.isFinishing());
		update.submitUserInfoTextView.performClick();
		waitFor(update::isFinishing);
		// Only id 1 and the new name are sent, not the whole student.
		assertEquals("[{\"id\":1,\"name\":\"张小明\"}]", lastCall("StudentApi.update"));
		returnTo(info, update);
		assertEquals("张小明", text(info, R.id.nameTextView));
		assertEquals("更新数据成功", latestToast());
		info.ageRel.performClick();
		UserInfoUpdateActivity age = openNext(info);
		// An empty age is rejected on the client before any request is made.
		age.updateUserInfoEditText.setText("");
		age.submitUserInfoTextView.performClick();
		assertEquals("请输入正确的年龄", latestToast());

		// Picking option 1 offline fails, so the loop below repeats the same pick and gets a
		// success.
		offline(() -> pick(info, R.id.sexRel, 1));
		assertEquals("更新数据失败", latestToast());
		int[] rows = { R.id.sexRel, R.id.gradeRel, R.id.cityRel };
		String[] sent = { "\"sex\":\"女\"", "\"grades\":\"小学二年级\"", "\"area\":{\"id\":2,\"name\":\"上海\"}" };
		for (int i = 0; i < rows.length; i++) {
			// The toast is cleared before each pick, so the waitFor below can only match the
			// success toast from that pick, not the one from the row before.
			ShadowToast.reset();
			pick(info, rows[i], 1);
			waitFor(() -> "更新数据成功".equals(latestToast()));
			assertEquals("[{\"id\":1," + sent[i] + "}]", lastCall("StudentApi.update"));
		}
		assertEquals("女 | 小学二年级 | 上海", text(info, R.id.sexTextView) + " | " + text(info, R.id.gradeTextView)
				+ " | " + text(info, R.id.cityTextView));
		info.backImageView.performClick();
		returnTo(main, info);
		assertEquals("张小明", text(main, R.id.userNameTextView));
		// Shows that the city pick also updated the stored login object, not just the text on
		// screen.
		assertEquals("上海", SharedPreUtil.getInstance().getStudentLoginVo().getArea().getName());
	}

	/**
	 * Clears the stored phone so the profile offers binding. It then requests a code, submits a
	 * wrong code and then a right one, and checks that a bound phone can no longer be changed.
	 */
	@Test
	public void bindsAPhoneOnlyWhenNoneIsBound() throws Exception {
		StudentLoginVo student = login();
		student.setPhone(null);
		SharedPreUtil.getInstance().putStudentLoginVo(student);
		UserInfoActivity info = profile(meTab().get());
		assertEquals("未绑定", text(info, R.id.phoneNumTextView));
		info.phoneNumRel.performClick();
		UserInfoPhoneUpdateActivity bind = openNext(info);
		bind.phoneNumEditText.setText("13900139000");
		bind.getYanCodeTextView.performClick();
		assertEquals("[\"13900139000\"]", awaitCall("StudentApi.Binding"));
		// Waits for both a log line under the tag "result" and the countdown label on the code
		// button, so the code request has finished before the countdown is ended.
		waitFor(() -> !ShadowLog.getLogsForTag("result").isEmpty() && bind.getYanCodeTextView.getText().toString()
				.startsWith("获取验证码("));
		endCountdown(bind);
		bind.yanCodeEditText.setText("1234");
		bind.submitPhoneTextView.performClick();
		waitFor(() -> "验证码错误".equals(latestToast()));
		// The rejected attempt still sends an update with the code, so the check for a wrong code
		// happens on the server.
		assertEquals("[{\"id\":1,\"phone\":\"13900139000\",\"vcode\":\"1234\"}]", lastCall("StudentApi.update"));
		bind.yanCodeEditText.setText("6688");
		bind.submitPhoneTextView.performClick();
		waitFor(bind::isFinishing);
		assertEquals("[{\"id\":1,\"phone\":\"13900139000\",\"vcode\":\"6688\"}]", lastCall("StudentApi.update"));
		returnTo(info, bind);
		assertEquals("13900139000", text(info, R.id.phoneNumTextView));
		info.phoneNumRel.performClick();
		assertEquals("您的手机号已经绑定成功，不能修改！", latestToast());
		// The tap on a bound number shows only a toast and starts no screen.
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	/**
	 * Feeds the photo picker an 8x8 PNG, waits for the upload toast, checks that the stored file
	 * matches the photo byte for byte, and then checks that the Me tab shows an image of that
	 * width.
	 */
	@Test
	public void avatarIsPickedUploadedAndShown() throws Exception {
		login();
		MainTabActivity main = meTab().get();
		UserInfoActivity info = profile(main);
		info.findViewById(R.id.uploadImageRel).performClick();
		SelectPicActivity select = openNext(info);
		select.pickPhotoTextView.performClick();
		Intent picker = shadowOf(select).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		File photo = new File(select.getCacheDir(), "head.png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Sends the picker's result straight to the select screen, as if a photo had been chosen.
		shadowOf(select).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		waitFor(select::isFinishing);
		returnTo(info, select);
		waitFor(() -> "上传成功".equals(latestToast()));
		File stored = new File("stubs/backend/upload/1-head.png");
		try {
			assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(stored.toPath()));
		} finally {
			// The uploaded file and its folder are deleted even if the comparison fails, so a
			// rerun starts without them.
			stored.delete();
			stored.getParentFile().delete();
		}
		info.backImageView.performClick();
		returnTo(main, info);
		assertEquals("upload/1-head.png", SharedPreUtil.getInstance().getStudentLoginVo().getAvatar());
		ImageView avatar = (ImageView) main.findViewById(R.id.userImageView);
		// A drawable 8 pixels wide shows the avatar was loaded from the uploaded picture and not
		// from a default image.
		waitFor(() -> avatar.getDrawable().getIntrinsicWidth() == 8);
	}

	/**
	 * Runs through the settings screen in order: clear cache, change password (first through
	 * login, because the test starts logged out), feedback, version page, and then logout, which
	 * returns the Me tab to its login label.
	 */
	@Test
	public void settingsClearCacheChangePasswordFeedbackVersionAndLogOut() throws Exception {
		ActivityController<MainTabActivity_> tab = meTab();
		MainTabActivity main = tab.get();
		main.findViewById(R.id.settingTextView).performClick();
		SettingActivity setting = openNext(main);
		setting.clearCacheRel.performClick();
		assertEquals("清除缓存成功!", latestToast());

		setting.updatePassWordRel.performClick();
		// The first tap while logged out leads through login, and the second tap below opens the
		// password screen.
		logInThrough(setting);
		setting.updatePassWordRel.performClick();
		UpdatePassWordActivity password = openNext(setting);
		password.oldPswEditText.setText("123456");
		password.newPswEditText.setText("654321");
		password.againNewPswEditText.setText("654321");
		password.finishUpdatePswTextView.performClick();
		// The arguments are the student id, then the old password, then the new one.
		assertEquals("[1,\"123456\",\"654321\"]", awaitCall("StudentApi.updatePassword"));
		waitFor(password::isFinishing);
		assertEquals("密码更改成功", latestToast());

		setting.feedbackRel.performClick();
		MyFeedBackActivity feedback = openNext(setting);
		feedback.feedBackContentEditText.setText("希望多些英语老师");
		feedback.submitFeedBackTextView.performClick();
		// Only the prefix is checked, because the call has further arguments after the text.
		assertTrue(awaitCall("FeedBackApi.feed").startsWith("[-1,\"希望多些英语老师\""));
		waitFor(feedback::isFinishing);
		assertEquals("提交成功,感谢您的反馈！", latestToast());

		setting.versionUpdateRel.performClick();
		VersionUpdateActivity version = openNext(setting);
		assertTrue(shadowOf(version.versionUpdateWebView).getLastLoadedUrl().startsWith("http"));

		setting.exitLoginTextView.performClick();
		assertEquals("退出成功!", latestToast());
		assertTrue(setting.isFinishing());
		tab.pause().resume();
		assertEquals("登录/注册", text(main, R.id.userNameTextView));
	}

	@Test
	public void passwordAndFeedbackInputChecks() throws Exception {
		login();
		MainTabActivity main = meTab().get();
		main.findViewById(R.id.settingTextView).performClick();
		SettingActivity setting = openNext(main);
		setting.updatePassWordRel.performClick();
		UpdatePassWordActivity password = openNext(setting);
		String[][] cases = { { "", "", "", "原密码不能为空" }, { "1", "", "", "新密码不能为空" }, { "1", "2", "", "确认密码不能为空" },
				{ "1", "2", "3", "两次输入密码不一致" } };
		for (String[] c : cases) {
			password.oldPswEditText.setText(c[0]);
			password.newPswEditText.setText(c[1]);
			password.againNewPswEditText.setText(c[2]);
			password.finishUpdatePswTextView.performClick();
			assertEquals(c[3], latestToast());
		}
		// None of the rejected inputs reached the backend.
		assertNull(lastCall("StudentApi.updatePassword"));
		password.oldPswEditText.setText("000000");
		// After the loop the new password is "2", so setting the repeat to "2" makes both match
		// and lets the request go out. The old password "000000" is then refused by the server,
		// and the screen stays open.
		password.againNewPswEditText.setText("2");
		password.finishUpdatePswTextView.performClick();
		waitFor(() -> "原密码错误".equals(latestToast()));
		assertTrue(!password.isFinishing());

		setting.feedbackRel.performClick();
		MyFeedBackActivity feedback = openNext(setting);
		feedback.submitFeedBackTextView.performClick();
		assertEquals("反馈意见不能为空", latestToast());
		assertNull(lastCall("FeedBackApi.feed"));
	}

	@Test
	public void recommendTheAppToWeChatMomentsWeiboAndQzone() throws Exception {
		MainTabActivity main = meTab().get();
		main.findViewById(R.id.myRecommendationTextView).performClick();
		ActivityController<MyRecommendationActivity_> controller = Robolectric.buildActivity(
				MyRecommendationActivity_.class, shadowOf(main).getNextStartedActivity()).setup();
		MyRecommendationActivity share = controller.get();
		String printed = printedDuring(() -> {
			for (View target : new View[] { share.wxShareLin, share.wxFriendShareLin }) {
				ShadowToast.reset();
				target.performClick();
				// openNext takes over the started share screen, which sends the success toast
				// back.
				openNext(share);
				assertEquals("分享成功", latestToast());
			}
			ShadowToast.reset();
			share.weiboShareLin.performClick();
			// The Weibo answer comes back as a new intent to the same share activity, so it goes
			// through the controller's newIntent rather than through a new screen.
			controller.newIntent(shadowOf(share).getNextStartedActivity());
			assertEquals(share.getString(R.string.weibosdk_demo_toast_share_success), latestToast());
			ShadowToast.reset();
			share.qqShareLin.performClick();
			waitFor(() -> "分享成功".equals(latestToast()));
		});
		String[] lines = printed.split("\n");
		for (String target : new String[] { "share to a chat", "share to Moments", "Weibo stand-in", "Qzone" }) {
			// The target string is the assertion's message, so a failure names the missing target.
			assertTrue(target, Arrays.stream(lines).anyMatch(line -> line.contains(target)
					&& line.contains("title=我要分享, text=我要分享") && line.contains("link=http://www.baidu.com;")));
		}
	}

	@Test
	public void notificationsArePagedAndMarkedRead() throws Exception {
		login();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		main.findViewById(R.id.homeNoticeMessageImageView).performClick();
		NoticeMessageListActivity notices = openNext(main);
		ListView list = notices.listViewRefresh;
		// The second value is the page number: it goes from 1 here to 2 after the pull-up, while
		// the 10 stays the same.
		assertEquals("[1,1,10]", awaitCall("NotificationApi.findNotificationsByUserId"));
		waitFor(() -> rows(list) == 3);
		notices.onPullUpToRefresh(notices.listViewRefresh);
		waitFor(() -> rows(list) == 4);
		assertEquals("[1,2,10]", lastCall("NotificationApi.findNotificationsByUserId"));
		// Positions passed to the list include the header rows, so first is the adapter position
		// of the first notification, and first + 3 is the fourth, which page 2 added.
		int first = list.getHeaderViewsCount();
		assertEquals("明天上午9点王老师的数学课", rowText(list, first + 3, R.id.messageContentTextView));
		assertEquals(View.VISIBLE, row(list, first).findViewById(R.id.noReadMarkTextView).getVisibility());
		list.performItemClick(null, first, 0);
		// The tapped first row is notification 131.
		assertEquals("[131]", awaitCall("NotificationApi.readNotification"));
		waitFor(() -> "已读支付成功".equals(latestToast()));
		assertEquals(View.INVISIBLE, row(list, first).findViewById(R.id.noReadMarkTextView).getVisibility());
	}

	@Test
	public void articlesArePagedAndOpen() throws Exception {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		main.findViewById(R.id.myTeacherLin).performClick();
		ArticleListActivity articles = openNext(main);
		ListView list = articles.listViewRefresh;
		assertEquals("[1,10]", awaitCall("ArticleApi.page"));
		waitFor(() -> rows(list) == 2);
		articles.onPullUpToRefresh(articles.listViewRefresh);
		waitFor(() -> rows(list) == 3);
		assertEquals("[2,10]", lastCall("ArticleApi.page"));
		assertEquals("如何选择家教老师", rowText(list, list.getHeaderViewsCount() + 2, R.id.articleTitleTextView));
		// Header count + 1 is the second article, whose detail is loaded by id 142 and shown in
		// the web view.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
		ArticleDetailActivity detail = openNext(articles);
		assertEquals("[142]", awaitCall("ArticleApi.findById"));
		waitFor(() -> "孩子厌学怎么办".equals(text(detail, R.id.articleTitleTextView)));
		assertTrue(shadowOf(detail.myWebView).getLastLoadData().data.contains("先找到厌学的原因。"));
	}

	@Test
	public void helpMeFindATeacherSendsTheForm() throws Exception {
		HelpMeRecommentTeacherActivity form = helpMeForm();
		assertEquals("张明 | 13800138000", form.nameEditText.getText() + " | " + form.phoneNumEditText.getText());
		form.findViewById(10001).performClick();
		form.findViewById(20002).performClick();
		// The third value is the option's index in the picker; index 2 in the price list gives the
		// range seen in the payload.
		pick(form, R.id.gradeRel, 2);
		pick(form, R.id.subjectRel, 1);
		pick(form, R.id.priceRel, 2);
		form.schoolEditText.setText("实验小学");
		form.yesRecommendTeacherTextView.performClick();
		assertEquals("[\"张明\",\"13800138000\",\"同步辅导\",\"抓不住重点\",\"150-200\",\"实验小学\",\"小学三年级\",\"数学\"]",
				awaitCall("RecommendApi.saveRecommendInfo"));
		waitFor(form::isFinishing);
		assertEquals("提交成功，我们将尽快帮您找到合适的老师", latestToast());
	}

	@Test
	public void helpMeFindATeacherInputChecks() throws Exception {
		HelpMeRecommentTeacherActivity form = helpMeForm();
		form.yesRecommendTeacherTextView.performClick();
		assertEquals("请选择年级", latestToast());
		pick(form, R.id.gradeRel, 0);
		form.yesRecommendTeacherTextView.performClick();
		assertEquals("请选择科目", latestToast());
		pick(form, R.id.subjectRel, 0);
		// Each row of cases holds phone, school and name, then the expected toast.
		String[][] cases = { { "", "", "张明", "手机号码不能为空" }, { "12345", "", "张明", "请输入正确的手机号码" },
				{ PHONE, "", "张明", "学校不能为空" }, { PHONE, "实验小学", "", "姓名不能为空" } };
		for (String[] c : cases) {
			form.phoneNumEditText.setText(c[0]);
			form.schoolEditText.setText(c[1]);
			form.nameEditText.setText(c[2]);
			form.yesRecommendTeacherTextView.performClick();
			assertEquals(c[3], latestToast());
		}
		// No case reached the backend, the last one included.
		assertNull(lastCall("RecommendApi.saveRecommendInfo"));
	}

	/** The launcher with the Me tab shown. */
	private static ActivityController<MainTabActivity_> meTab() {
		// The Me tab is the fifth radio button, and idle() lets the tab's fragment be added before
		// the caller looks up its views.
		ActivityController<MainTabActivity_> tab = Robolectric.buildActivity(MainTabActivity_.class).setup();
		tab.get().findViewById(R.id.radioButton5).performClick();
		// Without idle() the Me tab's views may not exist yet when the caller looks them up.
		idle();
		return tab;
	}

	/**
	 * Taps the profile row and takes over the UserInfoActivity it starts.
	 */
	private static UserInfoActivity profile(MainTabActivity main) throws Exception {
		main.findViewById(R.id.userInfoLin).performClick();
		return openNext(main);
	}

	/**
	 * Logs in first so the form can be prefilled from the stored student.
	 */
	private static HelpMeRecommentTeacherActivity helpMeForm() throws Exception {
		login();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		main.findViewById(R.id.recommentTeacherLin).performClick();
		return openNext(main);
	}

	/** Clicks the view and returns the class name of the screen it started. */
	private static String clickAndPeek(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity takes the next started intent off the queue, so each call sees
		// the intent of its own click and not of an earlier one.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** The rows the list's adapter holds (not the refresh header and footers). */
	private static int rows(ListView list) {
		// Example: a list with one refresh header, two footers and a count of 6 has 3 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int position) {
		// Builds the row's view from the adapter at an adapter position that counts headers,
		// instead of reading a child of the list, so rows that are not laid out can be read too.
		return list.getAdapter().getView(position, null, list);
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}
}
