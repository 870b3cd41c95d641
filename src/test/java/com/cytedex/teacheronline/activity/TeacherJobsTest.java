/*
 * Drives the teacher screens end to end on Robolectric: every test starts from the main tab screen
 * or a screen opened from it, clicks through views and popups, and checks both what is shown and
 * the requests the shared backend records in backend.calls. Screens reached by a click are taken
 * over with openNext, so each test walks the same path a user would. Asynchronous answers are
 * awaited with waitFor, awaitCall and after before anything is asserted. backend.calls is cleared
 * wherever a later check must see only the requests made after that point. The private helpers at
 * the end build the common starting screens and read list, popup and drawable state.
 */
package com.cytedex.teacheronline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytedex.rest.domain.dto.ClassRoomFindDto;
import com.cytedex.rest.domain.vo.TeacherTreeVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.JobTest;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.fragment.SearchFragment;
import com.cytedex.teacheronline.fragment.teachersearch.GradeTeacherFragment;
import com.cytedex.teacheronline.fragment.teachersearch.OtherTeacherFragment;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.wxapi.ShareActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** The [teachers] jobs: home-tab actions, category and recommended lists, searches, teacher detail, follow, reviews, share. */
public class TeacherJobsTest extends JobTest {

	/**
	 * Position 1 of the three-city dropdown is 上海. Choosing it must send a new
	 * TeacherApi.recommend request, put that city's teachers on screen, show the name in the home
	 * header and store it in SharedPreUtil for later screens.
	 */
	@Test
	public void pickingACitySavesItAndReloadsTheRecommendedTeachers() throws Exception {
		MainTabActivity main = home();
		main.findViewById(R.id.homeAreaTextView).performClick();
		final ListView cities = (ListView) latestPopup().getContentView().findViewById(R.id.dropDownSelectListView);
		// The dropdown fills asynchronously, so a click made before its three rows exist would hit
		// an empty adapter.
		waitFor(() -> cities.getAdapter().getCount() == 3);
		assertEquals("[5,1,2]", after(() -> cities.performItemClick(null, 1, 1), "TeacherApi.recommend"));
		waitFor(() -> shown(main).contains("周老师"));
		assertEquals("上海", text(main, R.id.homeAreaTextView));
		assertEquals("上海", SharedPreUtil.getInstance().getAreaInfo().getName());
	}

	/**
	 * One category-list session: first load, subject, sort and filter panels, paging, then opening
	 * a teacher. Each step asserts the searchByCatalog request it sends.
	 */
	@Test
	public void categoryListFiltersSortsPagesAndOpensATeacher() throws Exception {
		TeacherTypeListActivity list = typeList();
		assertTrue(awaitCall("TeacherApi.searchByCatalog").matches(".*\"areaid\":1,\"id\":2,.*\"pageNo\":1.*"));
		waitFor(() -> shown(list).contains("赵老师"));
		assertEquals("小学", text(list, R.id.middleTitleTextView));
		// Waited for here so that its answer is in before the panels below are opened.
		awaitCall("AreaApi.findAreaList");

		// The subject panel has two levels: clicking a grade fills subListView with that grade's
		// subjects, so a grade must be clicked before a subject can be.
		list.findViewById(R.id.yearSubjectTextView).performClick();
		View years = list.yearSubjectPopWindow.getContentView();
		ListView grades = (ListView) years.findViewById(R.id.listView);
		assertEquals("小学一年级", ((TeacherTreeVo) grades.getItemAtPosition(0)).getName());
		grades.performItemClick(null, 1, 1); // 小学小升初: 数学, 英语
		ListView subjects = (ListView) years.findViewById(R.id.subListView);
		String call = after(() -> subjects.performItemClick(null, 1, 1), "TeacherApi.searchByCatalog");
		assertTrue(call, call.contains("\"id\":6,\"catalog\":\"英语\""));

		list.findViewById(R.id.compSortTextView).performClick();
		ListView sorts = (ListView) list.compSortpopWindow.getContentView().findViewById(R.id.dropDownSelectListView);
		// Sort row 2 sends sort 3, so the sent value is not the row index; the filter request
		// below checks that this sort is kept.
		assertTrue(after(() -> sorts.performItemClick(null, 2, 2), "TeacherApi.searchByCatalog").contains("\"sort\":3"));

		list.findViewById(R.id.filterTeacherTextView).performClick();
		View filters = list.filterTeacherPopWindow.getContentView();
		for (int id : new int[] { 20002, 10002, 40001, 80001 }) { // 女老师, 专职老师, 0-100, 海淀区
			filters.findViewById(id).performClick();
		}
		// The filter request keeps the earlier subject and sort and goes back to pageNo 1. The
		// area 101, identity 2, sex and price bounds come from the four clicked options.
		call = after(() -> filters.findViewById(R.id.searchTextView).performClick(), "TeacherApi.searchByCatalog");
		assertTrue(call, call.matches(".*\"area\":101,.*\"catalog\":\"英语\",\"identity\":2,\"sex\":\"女\",\"min\":0,\"max\":100,\"sort\":3,\"pageNo\":1.*"));

		// A pull-up run inside offline(...) must not move the page on: the pull-up after it still
		// asks for page 2.
		offline(() -> pullUp(list.teacherPullToRefreshListView));
		assertTrue(after(() -> pullUp(list.teacherPullToRefreshListView), "TeacherApi.searchByCatalog").contains("\"pageNo\":2"));
		// listed ends each name with a space, so endsWith checks that 孙老师 is the last teacher once
		// the second page is appended.
		waitFor(() -> listed(list.teacherPullToRefreshListView).contains("王老师") && listed(list.teacherPullToRefreshListView).endsWith("孙老师 "));
		list.teacherPullToRefreshListView.performItemClick(null, 3, 0);
		assertEquals(14L, (long) ((TeacherVo) shadowOf(list).getNextStartedActivity().getSerializableExtra("teacherVo")).getId());

		// a new sort starts again at page 1, so the next pull-up asks for page 2
		list.findViewById(R.id.compSortTextView).performClick();
		ListView sortsAgain = (ListView) list.compSortpopWindow.getContentView().findViewById(R.id.dropDownSelectListView);
		assertTrue(after(() -> sortsAgain.performItemClick(null, 1, 1), "TeacherApi.searchByCatalog").contains("\"sort\":2,\"pageNo\":1"));
		assertTrue(after(() -> pullUp(list.teacherPullToRefreshListView), "TeacherApi.searchByCatalog").contains("\"pageNo\":2"));

		// a new subject clears the filters; the filter panel opened again sends 女老师 when it is picked again
		list.findViewById(R.id.yearSubjectTextView).performClick();
		ListView subjectsAgain = (ListView) list.yearSubjectPopWindow.getContentView().findViewById(R.id.subListView);
		after(() -> subjectsAgain.performItemClick(null, 0, 0), "TeacherApi.searchByCatalog");
		list.findViewById(R.id.filterTeacherTextView).performClick();
		View filtersAgain = list.filterTeacherPopWindow.getContentView();
		filtersAgain.findViewById(20002).performClick();
		call = after(() -> filtersAgain.findViewById(R.id.searchTextView).performClick(), "TeacherApi.searchByCatalog");
		assertTrue(call, call.contains("\"sex\":\"女\""));
	}

	/**
	 * After recreate, screen.get() is a new activity. Clicking sort on it must leave that
	 * activity's own compSortpopWindow showing.
	 */
	@Test
	public void aCategoryListRecreatedWithAPanelOpenOpensItsOwnPanel() throws Exception {
		MainTabActivity main = home();
		main.findViewById(R.id.primarySchoolLin).performClick();
		// The intent the main screen started for the primary-school entry is fed into a
		// controller, so the screen can be recreated.
		ActivityController<TeacherTypeListActivity_> screen = Robolectric.buildActivity(TeacherTypeListActivity_.class,
				shadowOf(main).getNextStartedActivity()).setup();
		screen.get().findViewById(R.id.compSortTextView).performClick();
		screen.recreate(); // turned with the sort panel open
		screen.get().findViewById(R.id.compSortTextView).performClick();
		assertTrue(screen.get().compSortpopWindow.isShowing());
	}

	@Test
	public void recommendedTeachersListPagesByTheSavedCity() throws Exception {
		MainTabActivity main = home();
		// Cleared so that awaitCall sees only the request of the list opened here, not the
		// recommend request the home screen itself made.
		backend.calls.clear();
		main.findViewById(R.id.recommentTeacherMoreRel).performClick();
		TeacherRecommendListActivity list = openNext(main);
		assertEquals("[10,1,1]", awaitCall("TeacherApi.recommend"));
		waitFor(() -> shown(list).contains("李老师"));
		offline(() -> pullUp(list.teacherPullToRefreshListView));
		// Between the first page and the pull-up that follows the offline one, only the second
		// argument changes, from 1 to 2.
		assertEquals("[10,2,1]", after(() -> pullUp(list.teacherPullToRefreshListView), "TeacherApi.recommend"));
		waitFor(() -> listed(list.teacherPullToRefreshListView).contains("王老师") && listed(list.teacherPullToRefreshListView).endsWith("孙老师 "));
	}

	@Test
	public void keywordSearchFindsTeachersAndClassesAndKeepsItsHistory() throws Exception {
		MainTabActivity main = home();
		SearchActivity search = search(main);
		assertEquals("[1,9]", awaitCall("HotWordApi.hotWordList"));
		waitFor(() -> search.hotGridView.getAdapter().getCount() == 3);
		// With the field still empty, the search button shows a toast asking for a teacher or
		// subject.
		search.searchResultTextView.performClick();
		assertEquals("请输入老师或者科目", latestToast());

		search.etSearchEditText.setText("数学");
		search.searchResultTextView.performClick();
		SearchTeacherListResultActivity teachers = openNext(search);
		assertTrue(awaitCall("TeacherApi.search").contains("\"key\":\"数学\",\"areaid\":1,\"pageNo\":1"));
		waitFor(() -> shown(teachers).contains("王老师") && shown(teachers).contains("赵老师"));

		// A second SearchActivity must still open while the first has its type popup showing, and
		// it must share the history saved by the first search.
		search.searchTypeTextView.performClick(); // the type popup is left open
		SearchActivity again = search(main);
		assertEquals("数学", again.searchHistoryListView.getItemAtPosition(0));
		// Cleared so that awaitCall below sees the search started from the history row.
		backend.calls.clear();
		again.searchHistoryListView.performItemClick(null, 0, 0);
		openNext(again);
		assertTrue(awaitCall("TeacherApi.search").contains("\"key\":\"数学\""));

		again.searchTypeTextView.performClick();
		// Choosing 小课堂 in the type popup sends later searches to ClassRoomApi.find and the
		// small-class result screen.
		latestPopup().getContentView().findViewById(R.id.smallClassTextView).performClick();
		assertEquals("小课堂", again.searchTypeTextView.getText().toString());
		again.hotGridView.performItemClick(null, 2, 2); // 钢琴
		SearchSmallClassListResultActivity classes = openNext(again);
		assertTrue(awaitCall("ClassRoomApi.find").contains("\"key\":\"钢琴\""));
		waitFor(() -> shown(classes).contains("少儿钢琴启蒙班"));
		// A picked hot word is added to the stored search history as well.
		assertTrue(StringUtils.getSearchHistoryList().contains("钢琴"));
		offline(() -> pullUp(classes.listViewRefresh));
		assertTrue(after(() -> pullUp(classes.listViewRefresh), "ClassRoomApi.find").contains("\"pageNo\":2"));

		ListView history = again.searchHistoryListView;
		// The clear button is found inside the history ListView, whose adapter is a
		// HeaderViewListAdapter. The count is therefore read from the wrapped adapter, which
		// leaves out that extra row.
		history.findViewById(R.id.clearHistoryListTextView).performClick();
		assertEquals(0, ((HeaderViewListAdapter) history.getAdapter()).getWrappedAdapter().getCount());
	}

	@Test
	public void findTeacherTabSearchesWithTheChosenFilters() throws Exception {
		MainTabActivity main = home();
		main.findViewById(R.id.radioButton2).performClick();
		idle();
		// The page's option views have numeric ids and only exist once their data arrives, so the
		// test waits for 50001 before reading 30002.
		final View grade = fragment(main, GradeTeacherFragment.class, "小学").getView();
		waitFor(() -> grade.findViewById(50001) != null);
		assertEquals("英语", ((TextView) grade.findViewById(30002)).getText());
		// 英语, 特级教师, 100-200, 在职老师, 男老师
		for (int id : new int[] { 30002, 50001, 40002, 10001, 20001 }) {
			grade.findViewById(id).performClick();
		}
		// Cleared so that awaitCall returns the searchByFind request made by this click.
		backend.calls.clear();
		grade.findViewById(R.id.yesRecommendTeacherTextView).performClick();
		FindTeacherListResultActivity found = openNext(main);
		String call = awaitCall("TeacherApi.searchByFind");
		// The request joins the page's own areaid and id with each chosen option; identity, level,
		// sex and the price bounds follow from the clicked ids.
		assertTrue(call, call.matches("\\[\\{\"areaid\":1,\"id\":2,\"catalog\":\"英语\",\"identity\":1,\"level\":1,\"sex\":\"男\",\"min\":100,\"max\":200,.*"));
		waitFor(() -> shown(found).contains("王老师"));

		// With the small-class checkbox ticked, the same button starts the small-class result
		// screen instead, carrying the chosen subject in its ClassRoomFindDto.
		grade.findViewById(R.id.selectSmallClassCheckbox).performClick();
		grade.findViewById(R.id.yesRecommendTeacherTextView).performClick();
		assertEquals("英语", smallClassSearch(main).getCatalog());

		((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		idle();
		// The page for 兴趣 is an OtherTeacherFragment and is found on pager item 3.
		View interest = fragment(main, OtherTeacherFragment.class, "兴趣").getView();
		assertEquals("钢琴", ((TextView) interest.findViewById(30001)).getText());
		interest.findViewById(30001).performClick();
		interest.findViewById(R.id.yesRecommendTeacherTextView).performClick();
		ClassRoomFindDto dto = smallClassSearch(main);
		assertEquals(21, (int) dto.getId());
		assertEquals("钢琴", dto.getCatalog());
	}

	/**
	 * Destroys the main screen while the find-teacher pages still wait for TeacherCatalogApi.list,
	 * so their answers arrive after the pages are gone. Handling those late answers must not throw
	 * into the test.
	 */
	@Test
	public void findTeacherTabLeftBeforeItsTeacherLevelsArrive() throws Exception {
		ActivityController<MainTabActivity_> main = Robolectric.buildActivity(MainTabActivity_.class).setup();
		settle();
		main.get().findViewById(R.id.radioButton2).performClick();
		// Runs main-looper tasks one at a time, at most 200 with a 10 ms pause each, until the
		// request is recorded. The final assertion shows the loop did not simply run out.
		for (int i = 0; i < 200 && lastCall("TeacherCatalogApi.list") == null; i++) { // the tab's pages ask for them
			shadowOf(Looper.getMainLooper()).runOneTask();
			Thread.sleep(10);
		}
		main.pause().stop().destroy();
		settle(); // the answers reach pages that are gone
		assertTrue(lastCall("TeacherCatalogApi.list") != null);
	}

	@Test
	public void teacherDetailShowsTheProfileAndPlaysTheIntroVideo() throws Exception {
		TeacherDetailActivity detail = detail(home(), 0);
		// Row 0 of the home list is teacher 11.
		assertEquals("[11,-1]", lastCall("TeacherApi.findById"));
		String shown = shown(detail);
		for (String part : new String[] { "ID:11", "用心教好每一个孩子", "教龄八年", "￥120/课时", "特级教师", "耐心", "幽默",
				"授课方式：老师上门 学生上门", "授课区域：海淀区、朝阳区", "家长评价（2）", "刘同学", "北京四中数学教师", "王老师讲得很清楚" }) {
			assertTrue(part + " in " + shown, shown.contains(part));
		}
		// Each grade is followed by a space, so the text ends with one.
		assertEquals("授课年级：小学 初中 ", text(detail, R.id.classGradeTextView));
		// Timetable cells use a different drawable for each state; three cells are checked by the
		// resource their drawable was created from.
		assertEquals(R.drawable.teachtime_hasser1, resId(detail.goodMorningImageView1));
		assertEquals(R.drawable.teachtime_nosale1, resId(detail.goodMorningImageView2));
		assertEquals(R.drawable.teachtime_alreadayser1, resId(detail.afterNoonImageView2));
		// The intro is loaded into a WebView as data, so it is read from the shadow's last loaded
		// data.
		assertTrue(shadowOf(detail.teacherReduceWebView).getLastLoadData().data.contains("北师大数学系毕业"));

		// Clicking play must print a line naming the teacher's video id and then hide the play
		// button.
		assertTrue(printedDuring(detail.playVideoImageView::performClick).contains("vuid=vu-wang-11"));
		assertEquals(View.GONE, detail.playVideoImageView.getVisibility());
	}

	/**
	 * The detail screen opened inside offline(...) never gets its teacher. Play, share and sign-up
	 * must then do nothing: the play button stays visible and no screen is started.
	 */
	@Test
	public void aTeacherWhoseDetailDidNotLoadIsNeitherPlayedSharedNorOrdered() throws Exception {
		MainTabActivity main = home();
		((ListView) main.findViewById(R.id.tuijianListView)).performItemClick(null, 0, 0);
		// A one-element array lets the lambda hand back the opened screen, because a local
		// captured by a lambda must be effectively final.
		TeacherDetailActivity[] detail = new TeacherDetailActivity[1];
		offline(() -> detail[0] = openNext(main));
		detail[0].playVideoImageView.performClick();
		detail[0].shareImageView.performClick();
		detail[0].iWantSignUpTextView.performClick();
		assertEquals(View.VISIBLE, detail[0].playVideoImageView.getVisibility());
		assertNull(shadowOf(detail[0]).getNextStartedActivity());
	}

	@Test
	public void aTeacherInHomeTutoringCanBeNeitherBookedNorOrdered() throws Exception {
		TeacherTypeListActivity list = typeList();
		waitFor(() -> shown(list).contains("赵老师"));
		// Row 2 of the category list is 赵老师. His detail shows filledTextView, and both booking
		// buttons must give a toast and start nothing.
		list.teacherPullToRefreshListView.performItemClick(null, 2, 0);
		TeacherDetailActivity detail = openNext(list);
		waitFor(() -> "赵老师".equals(text(detail, R.id.teacherNameTextView)));
		assertEquals(View.VISIBLE, detail.filledTextView.getVisibility());
		// Counting toasts first proves each of the two clicks showed its own toast, not only that
		// the last text matches.
		int toasts = ShadowToast.shownToastCount();
		detail.reservationLisitionTextView.performClick();
		detail.iWantSignUpTextView.performClick();
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertEquals("亲！该教师已在家教中，暂无法为您服务", latestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void followNeedsALoginThenFollowsAndAFollowedTeacherIsUnfollowed() throws Exception {
		MainTabActivity main = home();
		TeacherDetailActivity detail = detail(main, 0);
		// This first click is made before logging in. After logInThrough, the same click sends the
		// follow request naming teacher 11.
		detail.iWantWatchImageView.performClick();
		logInThrough(detail);
		assertEquals("[1,11]", after(detail.iWantWatchImageView::performClick, "TeacherFollowApi.follow"));
		waitFor(() -> "关注成功".equals(latestToast()));

		// Row 1, teacher 12, is loaded after the login and is already followed, so the same button
		// sends unFollow instead.
		TeacherDetailActivity followed = detail(main, 1);
		assertEquals("[12,1]", lastCall("TeacherApi.findById"));
		followed.iWantWatchImageView.performClick();
		assertEquals("[1,12]", awaitCall("TeacherFollowApi.unFollow"));
		waitFor(() -> "取消关注成功".equals(latestToast()));
	}

	@Test
	public void allReviewsPageUntilTheLastPage() throws Exception {
		TeacherDetailActivity detail = detail(home(), 0);
		detail.lookMoreCommentTextView.performClick();
		TeacherCommentListActivity reviews = openNext(detail);
		assertEquals("[11,1,10]", awaitCall("TeacherApi.findByTid"));
		waitFor(() -> shown(reviews).contains("张妈妈"));
		offline(() -> pullUp(reviews.listViewRefresh));
		// The pull-up after the offline one asks for the second page of teacher 11's reviews.
		assertEquals("[11,2,10]", after(() -> pullUp(reviews.listViewRefresh), "TeacherApi.findByTid"));
		waitFor(() -> shown(reviews).contains("陈爸爸") && shown(reviews).contains("谢谢家长"));
		// Once the last page is in, a further pull-up must send no request; clearing the calls
		// first makes lastCall return null unless a new request is made.
		backend.calls.clear();
		pullUp(reviews.listViewRefresh);
		idle();
		assertNull(lastCall("TeacherApi.findByTid"));
	}

	@Test
	public void sharingATeacherHandsItsLinkToEachTarget() throws Exception {
		TeacherDetailActivity detail = detail(home(), 0);
		detail.shareImageView.performClick();
		// The share screen is driven through a controller so that a result can later be delivered
		// to it with newIntent.
		ActivityController<ShareActivity_> controller = Robolectric.buildActivity(ShareActivity_.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		ShareActivity_ share = controller.get();
		assertEquals("分享", text(share, R.id.middleTitleTextView));
		String message = "title=王老师:我在我的老师上课，快来报名吧！, text=<p>北师大数学系毕业，擅长小学奥数</p>, "
				+ "link=http://www.teachershare.example/iedu_share/teacher_index.html?userid=11";
		// Everything the four targets print is collected and checked after the block.
		String out = printedDuring(() -> {
			share.findViewById(R.id.wxShareLin).performClick();
			openNext(share);
			assertEquals("分享成功", latestToast());
			share.findViewById(R.id.wxFriendShareLin).performClick();
			openNext(share);

			int toasts = ShadowToast.shownToastCount();
			// The QQ result toast arrives asynchronously, hence the wait on the toast count.
			share.findViewById(R.id.qqShareLin).performClick();
			waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
			assertEquals("分享成功", latestToast());

			share.findViewById(R.id.weiboShareLin).performClick();
			// The Weibo result comes back as a new intent to the same share screen, passed here
			// through controller.newIntent.
			controller.newIntent(shadowOf(share).getNextStartedActivity());
			assertEquals(toasts + 2, ShadowToast.shownToastCount());
			assertEquals("分享成功", latestToast());
		});
		// Chat, Moments and Qzone get the same title, text and link; Weibo gets the title and link
		// joined in one text.
		assertTrue(out.contains("share to a chat: " + message));
		assertTrue(out.contains("share to Moments: " + message));
		assertTrue(out.contains("share to Qzone: " + message));
		assertTrue(out.contains("text=王老师:我在我的老师上课，快来报名吧！ http://www.teachershare.example/"));
	}

	// ---- helpers ----

	private static MainTabActivity home() throws Exception {
		// Waits until the home list shows both recommended teachers, which detail(main, row)
		// relies on for rows 0 and 1.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		ListView teachers = (ListView) main.findViewById(R.id.tuijianListView);
		waitFor(() -> teachers.getAdapter().getCount() == 2);
		return main;
	}

	private static TeacherDetailActivity detail(MainTabActivity main, int row) throws Exception {
		((ListView) main.findViewById(R.id.tuijianListView)).performItemClick(null, row, row);
		TeacherDetailActivity detail = openNext(main);
		// The ID line is filled only once the teacher has loaded, so detail waits for it before
		// returning.
		waitFor(() -> text(detail, R.id.idCardNumberTextView).startsWith("ID:"));
		return detail;
	}

	private static TeacherTypeListActivity typeList() throws Exception {
		MainTabActivity main = home();
		// Cleared so that the caller's awaitCall sees the list's first request, not the home
		// screen's.
		backend.calls.clear();
		main.findViewById(R.id.primarySchoolLin).performClick();
		return openNext(main);
	}

	private static SearchActivity search(MainTabActivity main) throws Exception {
		main.findViewById(R.id.etSearch).performClick();
		return openNext(main);
	}

	private static ClassRoomFindDto smallClassSearch(MainTabActivity main) {
		// Returns the ClassRoomFindDto the main screen passed on, after checking that the started
		// screen is the small-class result list.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchSmallClassListResultActivity_.class.getName(), intent.getComponent().getClassName());
		return (ClassRoomFindDto) intent.getSerializableExtra("classRoomFindDto");
	}

	/** The page of the find-teacher tab (in its child fragment manager) for schoolName. */
	private static Fragment fragment(MainTabActivity main, Class<?> type, String schoolName) throws Exception {
		for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
			if (tab instanceof SearchFragment) {
				for (Fragment f : tab.getChildFragmentManager().getFragments()) {
					// schoolName is read by reflection, so each page class needs a public field of
					// that name; getField throws if it has none.
					if (type.isInstance(f) && schoolName.equals(type.getField("schoolName").get(f))) {
						return f;
					}
				}
			}
		}
		throw new AssertionError(type + " " + schoolName);
	}

	private static PopupWindow latestPopup() {
		// The latest popup shown anywhere in the application, used for popups the test cannot
		// reach through a field of the screen.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static int resId(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The names of the teachers a list holds, in order, each followed by a space. */
	private static String listed(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows whose adapter item is not a TeacherVo add nothing.
			if (list.getAdapter().getItem(i) instanceof TeacherVo) {
				names.append(((TeacherVo) list.getAdapter().getItem(i)).getName()).append(' ');
			}
		}
		return names.toString();
	}
}
