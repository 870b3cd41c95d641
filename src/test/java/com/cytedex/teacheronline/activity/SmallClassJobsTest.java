/*
 * Drives the small-class screens end to end under Robolectric, reaching them from the main tab's
 * 兴趣 entry, and checks both the recorded arguments of the class-room calls and what the screens
 * show. The list test walks one activity through the subject popup, the sort popup, the filter
 * panel, paging, a row tap and the back key in turn, so each expected request depends on the
 * choices made before it. The detail tests use openSmallClasses and openClass to reach a loaded
 * class detail, then test the video, sign-up, follow, share and dial buttons. Private helpers
 * reduce adapters, drawables and dial intents to plain values for the assertions.
 */
package com.cytedex.teacheronline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.rest.domain.vo.TeacherTreeVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.JobTest;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.wxapi.ShareActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** [classes] Small classes: browse with filters, class detail, follow, share, call. */
public class SmallClassJobsTest extends JobTest {

	@Test
	public void browseSmallClassesWithThePopupsPagingBackAndARow() throws Exception {
		SmallClassActivity list = openSmallClasses();
		assertEquals("兴趣", text(list, R.id.middleTitleTextView));
		String find = awaitCall("ClassRoomApi.find");
		// Only substrings are checked (area 1, group 21, page 1 of size 10), so other keys in the
		// request may change without failing the test.
		assertTrue(find, find.contains("\"areaid\":1,\"id\":21,") && find.contains("\"pageNo\":1,\"pageSize\":10"));
		waitFor(() -> rows(list) == 2);

		// grade/subject: the 兴趣 group 艺术 lists its children; 钢琴 sends the group id and the name
		list.findViewById(R.id.yearSubjectTextView).performClick();
		View panel = list.yearSubjectPopWindow.getContentView();
		ListView groups = (ListView) panel.findViewById(R.id.listView);
		// Finds 艺术 by name rather than by a fixed position; if no such group exists, the loop runs
		// past the adapter's end and the test fails with an exception.
		int art = 0;
		while (!"艺术".equals(((TeacherTreeVo) groups.getAdapter().getItem(art)).getName())) {
			art++;
		}
		// With a null view, performItemClick only invokes the click listener; the position and the
		// id are both the index that was found.
		groups.performItemClick(null, art, art);
		ListView subjects = (ListView) panel.findViewById(R.id.subListView);
		assertEquals("钢琴", ((TeacherTreeVo) subjects.getAdapter().getItem(0)).getName());
		// choose returns the arguments of the find that this pick sends; they must carry the group
		// id 22 next to the chosen name.
		find = choose(() -> subjects.performItemClick(null, 0, 0));
		assertTrue(find, find.contains("\"id\":22,\"catalog\":\"钢琴\""));
		assertFalse(list.yearSubjectPopWindow.isShowing());
		waitFor(() -> rows(list) == 1);

		list.findViewById(R.id.compSortTextView).performClick();
		ListView sorts = (ListView) list.compSortpopWindow.getContentView()
				.findViewById(R.id.dropDownSelectListView);
		// The second entry in the sort list (position 1) is expected to send sort 2.
		assertTrue(choose(() -> sorts.performItemClick(null, 1, 1)).contains("\"sort\":2"));

		// filters: teacher sex, class size, price band, district (three served for city 1)
		waitFor(() -> list.getAreaVoList().size() == 4);
		list.findViewById(R.id.filterTeacherTextView).performClick();
		View filters = list.filterTeacherPopWindow.getContentView();
		// Filter options are looked up by these fixed numeric ids rather than by R.id constants;
		// 20002 later proves to be 女, and 80001 must be the district 海淀区, which is sent as area
		// 101.
		for (int id : new int[] { 20002, 10001, 40002, 80001 }) {
			filters.findViewById(id).performClick();
		}
		assertEquals("海淀区", ((TextView) filters.findViewById(80001)).getText().toString());
		find = choose(() -> filters.findViewById(R.id.searchTextView).performClick());
		// The key order in one request shows the district, the kept subject and sort, and every
		// filter traveling together, restarting at page 1.
		assertTrue(find, find.contains("\"area\":101,\"id\":22,\"catalog\":\"钢琴\",\"sex\":\"女\",\"min\":100,"
				+ "\"max\":200,\"minNums\":1,\"maxNums\":3,\"sort\":2,\"pageNo\":1"));

		ListView rows = list.listViewRefresh;
		// The first pull-up runs offline and must not advance paging, since the next successful
		// pull-up still asks for page 2 with the filters kept.
		offline(() -> pullUp(rows));
		find = choose(() -> pullUp(rows));
		assertTrue(find, find.contains("\"sex\":\"女\"") && find.contains("\"pageNo\":2"));
		waitFor(() -> rows(list) == 2);
		assertTrue(shown(list).contains("钢琴进阶班"));

		// The list has a header row, so position 1 is the first data row, with adapter id 0; the
		// started intent must carry class 31.
		rows.performItemClick(null, 1, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(SmallClassDetailActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals(31L, ((ClassRoomVo) detail.getSerializableExtra("classRoomVo")).getId().longValue());

		// a new sort starts again at page 1, so the next pull-up asks for page 2
		list.findViewById(R.id.compSortTextView).performClick();
		ListView sortsAgain = (ListView) list.compSortpopWindow.getContentView().findViewById(R.id.dropDownSelectListView);
		// Choosing a sort again resets to page 1; the following pull-up then asks for page 2.
		assertTrue(choose(() -> sortsAgain.performItemClick(null, 0, 0)).contains("\"sort\":1,\"pageNo\":1"));
		assertTrue(choose(() -> pullUp(rows)).contains("\"pageNo\":2"));

		// a new subject clears the filters; the filter panel opened again sends 女老师 when it is picked again
		list.findViewById(R.id.yearSubjectTextView).performClick();
		ListView subjectsAgain = (ListView) list.yearSubjectPopWindow.getContentView().findViewById(R.id.subListView);
		// The result is ignored; choose is used here only to wait until the find is sent.
		choose(() -> subjectsAgain.performItemClick(null, 0, 0));
		list.findViewById(R.id.filterTeacherTextView).performClick();
		View filtersAgain = list.filterTeacherPopWindow.getContentView();
		filtersAgain.findViewById(20002).performClick();
		find = choose(() -> filtersAgain.findViewById(R.id.searchTextView).performClick());
		assertTrue(find, find.contains("\"sex\":\"女\""));

		// back closes the open popup first, then leaves
		list.findViewById(R.id.compSortTextView).performClick();
		assertTrue(list.compSortpopWindow.isShowing());
		back(list);
		// A single check that the first back closed the popup and did not also finish the
		// activity.
		assertFalse(list.compSortpopWindow.isShowing() || list.isFinishing());
		back(list);
		assertTrue(list.isFinishing());
		// Leaving clears the popup field as well as closing it.
		assertNull(list.compSortpopWindow);
	}

	@Test
	public void aClassListRecreatedWithAPanelOpenOpensItsOwnPanel() throws Exception {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		main.findViewById(R.id.interestLin).performClick();
		// The intent started by the main tab builds the list, so the recreated activity receives
		// the same extras.
		ActivityController<SmallClassActivity_> screen = Robolectric.buildActivity(SmallClassActivity_.class,
				shadowOf(main).getNextStartedActivity()).setup();
		screen.get().findViewById(R.id.compSortTextView).performClick();
		screen.recreate(); // turned with the sort panel open
		// After recreate, screen.get() is the new instance, so this asserts that the tap opens a
		// panel held by the new activity rather than by the old one.
		screen.get().findViewById(R.id.compSortTextView).performClick();
		assertTrue(screen.get().compSortpopWindow.isShowing());
	}

	@Test
	public void classDetailShowsTheClassPlaysItsVideoAndSignsUpUnlessFull() throws Exception {
		SmallClassDetailActivity detail = openClass(openSmallClasses(), 1);
		// Before login the first argument is -1; the follow test expects 1 in that place once
		// logged in.
		assertEquals("[-1,31]", lastCall("ClassRoomApi.detailclassroom"));
		assertEquals("ID：11", text(detail, R.id.teacherIDTextView));
		assertEquals("快乐学琴，轻松入门", text(detail, R.id.signatureTextView));
		assertEquals("4.8分", text(detail, R.id.teacherCompScoreTextView));
		assertEquals("4分", text(detail, R.id.earnestTextView));
		assertEquals("家长评价（1）", text(detail, R.id.teacherCommentLableTextView));
		String shown = shown(detail);
		assertTrue(shown, shown.contains("老师很有耐心，孩子爱上了钢琴") && shown.contains("少儿书法小班"));
		WebView description = (WebView) detail.findViewById(R.id.classDesptionWebView);
		// The class description is loaded as data into the WebView, so the text is read from the
		// shadow's last loaded data.
		assertTrue(shadowOf(description).getLastLoadData().data.contains("十二节课学会识谱"));
		assertEquals(R.drawable.ic_tuikuan, imageOf(detail, R.id.featureTuikuanImageView));
		assertEquals(R.drawable.ic_youhui_, imageOf(detail, R.id.featureYouhuiImageView));

		// the video: the player stand-in prepares the class's own video
		assertTrue(printedDuring(() -> detail.findViewById(R.id.playVideoImageView).performClick()).contains("vuid=v31"));

		// Signing up for an open class carries the whole class object to the order screen.
		detail.findViewById(R.id.iWantSignUpTextView).performClick();
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals(SmallClassOrderDetailActivity_.class.getName(), order.getComponent().getClassName());
		assertEquals("少儿钢琴启蒙班", ((ClassRoomVo) order.getSerializableExtra("classRoomVo")).getClassname());

		// 猜你喜欢 opens that class, which is full
		((ListView) detail.findViewById(R.id.mayLikeMyListview)).performItemClick(null, 0, 0);
		SmallClassDetailActivity full = openNext(detail);
		// The recommended class loads into a newly started detail screen, so the test waits for
		// its name before it checks the call.
		waitFor(() -> text(full, R.id.smallClassNameTextView).equals("少儿书法小班"));
		assertEquals("[-1,32]", lastCall("ClassRoomApi.detailclassroom"));
		full.findViewById(R.id.iWantSignUpTextView).performClick();
		assertEquals("已满员了哦！看看其他老师的吧！", latestToast());
		// A full class shows only the toast and starts no activity.
		assertNull(shadowOf(full).getNextStartedActivity());
	}

	@Test
	public void followAfterLoggingInAndUnfollowAFollowedClass() throws Exception {
		SmallClassActivity list = openSmallClasses();
		SmallClassDetailActivity detail = openClass(list, 1);
		// The first tap is made while logged out; logInThrough finishes the login before the real
		// follow tap.
		detail.findViewById(R.id.iWantWatchImageView).performClick();
		logInThrough(detail);

		detail.findViewById(R.id.iWantWatchImageView).performClick();
		waitFor(() -> "关注成功".equals(latestToast()));
		assertEquals("[1,31]", lastCall("ClassRoomFollowApi.follow"));
		// A successful follow switches the icon to ic_mywatch1.
		assertEquals(R.drawable.ic_mywatch1, imageOf(detail, R.id.iWantWatchImageView));

		SmallClassDetailActivity followed = openClass(list, 2);
		assertEquals("[1,32]", lastCall("ClassRoomApi.detailclassroom"));
		assertEquals(R.drawable.ic_mywatch1, imageOf(followed, R.id.iWantWatchImageView));
		// The unfollow method is called directly while offline to see its failure toast; the icon
		// must still allow the later tap to send unFollow1.
		offline(followed::cancleWatchTeacher); // the unfollow that a tap on a followed class sends fails
		assertEquals("取消关注失败", latestToast());
		followed.findViewById(R.id.iWantWatchImageView).performClick();
		waitFor(() -> "取消关注成功".equals(latestToast()));
		assertEquals("[1,32]", lastCall("ClassRoomFollowApi.unFollow1"));
		assertEquals(R.drawable.ic_mywatch, imageOf(followed, R.id.iWantWatchImageView));
	}

	@Test
	public void shareOpensTheShareScreenWithTheClassLink() throws Exception {
		SmallClassDetailActivity detail = openClass(openSmallClasses(), 1);
		detail.findViewById(R.id.shareImageView).performClick();
		Activity share = openNext(detail);
		assertTrue(share instanceof ShareActivity_);
		assertEquals("分享", text(share, R.id.middleTitleTextView));
		// The share link carries the class id 31 in its userid parameter.
		assertEquals("http://www.share.example/iedu_share/class_index.html?userid=31",
				share.getIntent().getStringExtra("shareUrl"));
		assertEquals("少儿钢琴启蒙班:我的老师特色课程，快来报名吧！", share.getIntent().getStringExtra("title"));
	}

	@Test
	public void phoneButtonsOpenTheDialerWithTheirNumbers() throws Exception {
		SmallClassDetailActivity detail = openClass(openSmallClasses(), 1);
		assertDials(detail, R.id.advisoryTeacherLin, "tel:010-55501234");

		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		main.findViewById(R.id.radioButton4).performClick();
		// idle lets the tab switch finish before the tab's button is looked up.
		idle();
		assertDials(main, R.id.contarctCustomServiceImageView, "tel:000-00000000");
		main.findViewById(R.id.radioButton5).performClick();
		idle();
		main.findViewById(R.id.aboutUsTextView).performClick();
		assertDials(openNext(main), R.id.contactCustomService, "tel:000-00000000");

		// teacher detail: its callers belong to the [teachers] issue
		TeacherVo teacher = new TeacherVo();
		// Only the id is set; the detail screen gets the rest through TeacherApi.findById.
		teacher.setId(11L);
		Activity teacherDetail = Robolectric.buildActivity(TeacherDetailActivity_.class,
				TeacherDetailActivity_.intent(RuntimeEnvironment.getApplication()).teacherVo(teacher).get()).setup().get();
		awaitCall("TeacherApi.findById");
		// Waits for the loading dialog to close, so the phone button is tapped on the loaded
		// screen.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertDials(teacherDetail, R.id.advisoryTeacherLin, "tel:000-00000000");
	}

	/** The home tab's 兴趣 opens the small classes, as a person would. */
	private static SmallClassActivity openSmallClasses() throws Exception {
		// setup runs the main tab through its create, start and resume steps before the tap.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		main.findViewById(R.id.interestLin).performClick();
		return openNext(main);
	}

	/** Opens the class in the given row (1 is the first) of the loaded list and waits for its detail. */
	private static SmallClassDetailActivity openClass(SmallClassActivity list, int row) throws Exception {
		waitFor(() -> rows(list) == 2);
		// The row position counts the header, while the id passed is the zero-based data index, so
		// row 1 maps to id 0.
		list.listViewRefresh.performItemClick(null, row, row - 1);
		SmallClassDetailActivity detail = openNext(list);
		// An empty class name means the detail call has not yet filled the screen.
		waitFor(() -> text(detail, R.id.smallClassNameTextView).length() > 0);
		return detail;
	}

	private static int rows(SmallClassActivity list) {
		// The wrapped adapter counts only data rows and leaves out the header and footer views
		// added by the list.
		return ((HeaderViewListAdapter) list.listViewRefresh.getAdapter()).getWrappedAdapter().getCount();
	}

	/** Makes a choice and returns the arguments of the ClassRoomApi.find it sends. */
	private static String choose(Step choice) throws Exception {
		// Any step that triggers a search works here, such as a popup pick, a filter search or a
		// pull-up.
		return after(choice, "ClassRoomApi.find");
	}

	private static void back(Activity activity) {
		// Only the key-down event is delivered, directly to the activity; idle then runs any work
		// it posted.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private static int imageOf(Activity activity, int id) {
		// Compares drawables by the resource id the shadow records at creation, which matches
		// R.drawable constants.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void assertDials(Activity activity, int button, String number) {
		activity.findViewById(button).performClick();
		// Reads the next started intent, so each call checks the dial started by this button
		// alone.
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(number, dial.getDataString());
	}
}
