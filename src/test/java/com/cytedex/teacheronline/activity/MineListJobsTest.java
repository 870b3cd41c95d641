/*
 * Opens each Me tab list (orders, bookings, hours cards, follows, wallet records, coupons) after
 * logging in, waits until its rows load, and checks the exact call strings recorded in
 * backend.calls. Most list tests also make one pull-up while offline and then one online, to show
 * that a failed page load does not stop the next page. The helpers work as a chain: openFromMe
 * reaches a screen, fragment and list find the tab's list view, and clickRow, pullUp and confirm
 * act on it. called and calls count whole "Api.method [args]" strings under a lock on the shared
 * call list.
 */
package com.cytedex.teacheronline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cytedex.rest.domain.vo.CardVo;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.rest.domain.vo.SubscribeVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.JobTest;
import com.cytedex.teacheronline.R;
import com.cytedex.standin.BillingStandIn;
import com.cytedex.teacheronline.fragment.HoursCardFragment;
import com.cytedex.teacheronline.fragment.couponlist.CouPonUnusedListFragment;
import com.cytedex.teacheronline.fragment.couponlist.CouPonUsedListFragment;
import com.cytedex.teacheronline.fragment.myreservation.ReservationAllListFragment;
import com.cytedex.teacheronline.fragment.myreservation.ReservationFinishListFragment;
import com.cytedex.teacheronline.fragment.myreservation.ReservationHasReceivedListFragment;
import com.cytedex.teacheronline.fragment.myreservation.ReservationWaitReceivedListFragment;
import com.cytedex.teacheronline.fragment.mywatchlist.MyWatchClassListFragment;
import com.cytedex.teacheronline.fragment.mywatchlist.MyWatchOnetoOneListFragment;
import com.cytedex.teacheronline.fragment.orderlist.AllOrderFragment;
import com.cytedex.teacheronline.fragment.orderlist.FinishOrderFragment;
import com.cytedex.teacheronline.fragment.orderlist.ProcessOrderFragment;
import com.cytedex.teacheronline.fragment.orderlist.WaitCommentOrderFragment;
import com.cytedex.teacheronline.fragment.orderlist.WaitPaymentOrderFragment;
import com.cytedex.teacheronline.model.OrderInfo;
import com.cytedex.teacheronline.util.SharedPreUtil;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * [mine-lists] The Me tab's lists: orders and their detail, bookings, hours cards, follows and the wallet,
 * against the backend stand-in with the sample data (orders 61–66, bookings 81–83, cards 91–92, follows
 * 101–106, records).
 */
public class MineListJobsTest extends JobTest {

	@Test
	public void myOrdersListEachTabPageTwoAndOpenARow() throws Exception {
		MyOrderListActivity orders = openFromMe(R.id.myOrderTextView);
		ListView all = list(fragment(orders, AllOrderFragment.class), R.id.orderPullToRefreshListView);
		// Page 1 holds 4 orders, and the header and two footers bring the count to 7. After page 2
		// the count of 8 means one more order.
		waitFor(() -> all.getAdapter().getCount() == 7); // 4 rows, the header and two footers
		assertTrue(called("OrderApi.findListByOrderStatus [1,1,1,10]"));
		// shown joins what is on screen with " | ", so this string checks one whole order row in
		// the order the row shows it.
		assertTrue(shown(orders).contains("订单编号：D061 | 待付款 | 王老师（数学） | 一对一 | 单价:￥120 | 数量:10课时 | 总价:￥1200"));
		offline(() -> pullUp(all));
		pullUp(all);
		// The online pull-up must still ask for page 2 (the third value), so the earlier failure
		// did not move the page counter on.
		waitFor(() -> called("OrderApi.findListByOrderStatus [1,1,2,10]") && all.getAdapter().getCount() == 8);
		// Row 2 of the "all" tab is order 63.
		clickRow(all, 2);
		MyOrderDetailFromOrderActivity detail = openNext(orders);
		assertEquals(63L, (long) detail.orderInfoVo.getId());
		Class<?>[] tabs = { WaitPaymentOrderFragment.class, ProcessOrderFragment.class, FinishOrderFragment.class,
				WaitCommentOrderFragment.class };
		for (int i = 1; i <= 4; i++) {
			orders.pager.setCurrentItem(i);
			ListView tab = list(fragment(orders, tabs[i - 1]), R.id.orderPullToRefreshListView);
			waitFor(() -> tab.getAdapter().getCount() == 4);
			// Tab i asks for status i + 1, with the "all" tab as status 1. For example, tab 2
			// sends [3,1,1,10]. A count of 4 is one row with the header and two footers.
			assertTrue(called("OrderApi.findListByOrderStatus [" + (i + 1) + ",1,1,10]"));
		}
		Intent finished = MyOrderListActivity_.intent(orders).orderState(MyOrderListActivity.FINISH_ORDER_STATE).get();
		// An intent carrying FINISH_ORDER_STATE opens the pager on item 3, the finished-orders
		// tab.
		assertEquals(3, Robolectric.buildActivity(MyOrderListActivity_.class, finished).setup().get().pager.getCurrentItem());
	}

	@Test
	public void orderDetailCancelsAfterConfirmingAndTheListReloads() throws Exception {
		MyOrderListActivity orders = openFromMe(R.id.myOrderTextView);
		MyOrderDetailFromOrderActivity detail = openOrder(orders, 0, AllOrderFragment.class, 0);
		assertEquals("待付款", text(detail, R.id.orderStatusTextView));
		// Clears the recorded calls so awaitCall below can only match the cancel and the reload
		// that follow.
		backend.calls.clear();
		detail.findViewById(R.id.cancleOrderTextView).performClick();
		confirm();
		assertEquals("[61]", awaitCall("OrderApi.cancelOrder"));
		waitFor(detail::isFinishing);
		assertEquals("取消订单成功", latestToast());
		returnTo(orders, detail);
		// Returning to the list reloads page 1 of the "all" tab.
		assertEquals("[1,1,1,10]", awaitCall("OrderApi.findListByOrderStatus"));
	}

	@Test
	public void aCashOrderCannotBeCancelled() throws Exception {
		MyOrderDetailFromOrderActivity detail = openOrder(openFromMe(R.id.myOrderTextView), 0, AllOrderFragment.class, 1);
		assertEquals("待付款（现金支付）", text(detail, R.id.orderStatusTextView));
		detail.findViewById(R.id.cancleOrderTextView).performClick();
		assertEquals("亲，您不能取消订单，请联系客服人员", latestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A progress dialog is also an AlertDialog, so the only dialog allowed here is the loading
		// one.
		assertTrue(dialog == null || dialog instanceof ProgressDialog); // only the loading HUD, no confirmation
	}

	@Test
	public void anOrderWhoseDetailFailedKeepsItsButtons() throws Exception {
		MyOrderListActivity orders = openFromMe(R.id.myOrderTextView);
		ListView all = list(fragment(orders, AllOrderFragment.class), R.id.orderPullToRefreshListView);
		waitFor(() -> all.getAdapter().getCount() == 7);
		clickRow(all, 1);
		// A lambda cannot assign a local variable, so the opened activity comes back through a
		// one-slot array.
		Activity[] detail = new Activity[1];
		offline(() -> detail[0] = openNext(orders));
		detail[0].findViewById(R.id.cancleOrderTextView).performClick();
		assertEquals("亲，您不能取消订单，请联系客服人员", latestToast());
	}

	@Test
	public void inProgressOrderShowsItsLessonsAndAppliesForARefund() throws Exception {
		MyOrderDetailFromOrderActivity detail = openOrder(openFromMe(R.id.myOrderTextView), 2, ProcessOrderFragment.class, 0);
		assertEquals("进行中", text(detail, R.id.orderStatusTextView));
		assertEquals("已上3课时/总共10课时", text(detail, R.id.classHoursSituationTextView));
		assertEquals("费用：已上￥300,剩余￥700.0,共计￥1000", text(detail, R.id.classUseMoneyInfoTextView));
		View refund = detail.findViewById(R.id.operatingTextView);
		assertTrue(refund.isShown());
		assertEquals("申请退款", text(detail, R.id.operatingTextView));
		refund.performClick();
		confirm();
		assertEquals("[63]", awaitCall("OrderApi.applyRefund"));
		waitFor(detail::isFinishing);
		assertEquals("申请退款成功", latestToast());
	}

	@Test
	public void unpaidOrderOpensThePayScreenAndItsTeacherOrClass() throws Exception {
		MyOrderListActivity orders = openFromMe(R.id.myOrderTextView);
		MyOrderDetailFromOrderActivity detail = openOrder(orders, 0, AllOrderFragment.class, 0);
		detail.findViewById(R.id.lookShopInfoDetailRel).performClick();
		Intent teacher = shadowOf(detail).getNextStartedActivity();
		assertEquals(TeacherDetailActivity_.class.getName(), teacher.getComponent().getClassName());
		assertEquals(11L, (long) ((TeacherVo) teacher.getSerializableExtra("teacherVo")).getId());
		detail.findViewById(R.id.submitPayTextView).performClick();
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyOrderPayByActivity_.class.getName(), pay.getComponent().getClassName());
		assertEquals(2, pay.getIntExtra("payFromWhere", 0));
		OrderInfo order = (OrderInfo) pay.getSerializableExtra("orderInfo");
		assertEquals(61L, (long) order.getOrderId());
		assertEquals("1200", order.getMoney().toString());
		assertTrue(detail.isFinishing());

		MyOrderDetailFromOrderActivity classOrder = openOrder(orders, 0, AllOrderFragment.class, 1);
		classOrder.findViewById(R.id.lookShopInfoDetailRel).performClick();
		Intent room = shadowOf(classOrder).getNextStartedActivity();
		assertEquals(SmallClassDetailActivity_.class.getName(), room.getComponent().getClassName());
		assertEquals(31L, (long) ((ClassRoomVo) room.getSerializableExtra("classRoomVo")).getId());
	}

	@Test
	public void reviewAnOrderWithTagsStarsAndText() throws Exception {
		MyOrderDetailFromOrderActivity detail = openOrder(openFromMe(R.id.myOrderTextView), 4, WaitCommentOrderFragment.class, 0);
		assertEquals("我要评论", text(detail, R.id.operatingTextView));
		detail.findViewById(R.id.operatingTextView).performClick();
		IWantCommentActivity comment = openNext(detail);
		waitFor(() -> comment.tagCloudLayout.getChildCount() == 3);
		comment.submitCommentTextView.performClick();
		assertEquals("请填写您对老师评价", latestToast());
		comment.tagCloudLayout.getChildAt(1).performClick();
		assertEquals(" 讲解清晰", comment.commentContentEditText.getText().toString());
		comment.teachingHudongRatingBar.setRating(5);
		comment.professionalLevelRatingBar.setRating(4);
		comment.responHandleRatingBar.setRating(3);
		comment.classLessonsRatingBar.setRating(2);
		comment.submitCommentTextView.performClick();
		assertEquals("[{\"orderid\":64,\"interaction\":5,\"professional\":4,\"earnest\":3,\"timely\":2,"
				+ "\"contents\":\" 讲解清晰\"}]", awaitCall("ReviewApi.review"));
		waitFor(comment::isFinishing);
		assertEquals("提交评论成功", latestToast());
		returnTo(detail, comment);
		assertTrue(detail.isFinishing());
		// After the review the detail screen closes itself with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	@Test
	public void myBookingsTabsOpenABookingAndCancelIt() throws Exception {
		MyReservationListActivity bookings = openFromMe(R.id.myReservationTextView);
		ListView all = list(fragment(bookings, ReservationAllListFragment.class), R.id.orderPullToRefreshListView);
		waitFor(() -> all.getAdapter().getCount() == 6);
		assertTrue(shown(bookings).contains("预约编号:Y081 | 待接收 | 王老师（数学） | "));
		clickRow(all, 0);
		MyReservationDetailActivity detail = openNext(bookings);
		assertEquals(81L, (long) detail.subscribeVo.getId());
		assertEquals("待接收", text(detail, R.id.reservationStateTextView));
		assertTrue(detail.cancleReservationTextView.isShown());
		detail.cancleReservationTextView.performClick();
		confirm();
		assertEquals("[81]", awaitCall("SubscribeApi.cancelSub"));
		waitFor(detail::isFinishing);
		assertEquals("取消预约单成功", latestToast());
		returnTo(bookings, detail);
		waitFor(() -> calls("SubscribeApi.subList [null,1,1,1,10]") == 2);
		offline(() -> pullUp(all));
		pullUp(all);
		waitFor(() -> called("SubscribeApi.subList [null,1,1,2,10]"));

		Class<?>[] tabs = { ReservationWaitReceivedListFragment.class, ReservationHasReceivedListFragment.class,
				ReservationFinishListFragment.class };
		for (int i = 1; i <= 3; i++) {
			bookings.pager.setCurrentItem(i);
			ListView tab = list(fragment(bookings, tabs[i - 1]), R.id.orderPullToRefreshListView);
			waitFor(() -> tab.getAdapter().getCount() == 4);
			// The status is the third value here: tab i sends i + 1. For example, tab 3 sends
			// [null,1,4,1,10].
			assertTrue(called("SubscribeApi.subList [null,1," + (i + 1) + ",1,10]"));
		}
	}

	@Test
	public void aBookingWithNoTeacherOpensNoTeacher() throws Exception {
		SubscribeVo booking = new SubscribeVo();
		booking.setId(84L);
		booking.setStatus("0");
		MyReservationDetailActivity detail = Robolectric.buildActivity(MyReservationDetailActivity_.class,
				MyReservationDetailActivity_.intent(RuntimeEnvironment.getApplication()).subscribeVo(booking).get()).setup().get();
		detail.lookTeacherInfoRel.performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void orderAndBookingListsLeftBeforeTheirCallsFailedShowNothing() throws Exception {
		login();
		List<Runnable> calls = new ArrayList<>();
		// calls::add makes the executor store each task without running it, so no request starts
		// while the screens are open.
		BackgroundExecutor.setExecutor(calls::add); // the calls go out once both screens are left
		try {
			ActivityController<MyOrderListActivity_> orders = Robolectric.buildActivity(MyOrderListActivity_.class).setup();
			orders.get().pager.setCurrentItem(3); // every tab has asked for its first page
			orders.pause().stop().destroy();
			ActivityController<MyReservationListActivity_> bookings = Robolectric.buildActivity(MyReservationListActivity_.class).setup();
			bookings.get().pager.setCurrentItem(2);
			bookings.pause().stop().destroy();
		} finally {
			// The default executor is restored even if setup throws, so later tests run their
			// requests again.
			BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
		}
		// Nine tasks must have been queued across the two screens' tabs.
		assertEquals(9, calls.size());
		offline(() -> calls.forEach(BackgroundExecutor.DEFAULT_EXECUTOR::execute));
	}

	@Test
	public void hoursCardTabListsCardsPagesOnAndOpensACardsLessons() throws Exception {
		login();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		main.findViewById(R.id.radioButton4).performClick();
		ExpandableListView cards = list(fragment(main, HoursCardFragment.class), R.id.listview);
		waitFor(() -> cards.getExpandableListAdapter().getGroupCount() == 1);
		assertEquals("[1,1,10]", lastCall("CardApi.list"));
		// The numbers sit in separate views, so shown joins them with " | ".
		assertTrue(shown(main).contains("王老师（数学） | 一对一 | 已上  | 3 |  课时 / 共  | 10 | "));
		offline(() -> pullUp(cards));
		pullUp(cards);
		waitFor(() -> cards.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals("[1,2,10]", lastCall("CardApi.list"));
		clickRow(cards, 0);
		assertEquals("[91]", awaitCall("CardApi.detail"));
		waitFor(() -> cards.isGroupExpanded(0));
		assertTrue(shown(main).contains("已经上了2个课时 | "));
	}

	@Test
	public void hoursCardTabShownAgainAfterLogoutEmptiesFromPageOne() throws Exception {
		login();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		main.findViewById(R.id.radioButton4).performClick();
		ExpandableListView cards = list(fragment(main, HoursCardFragment.class), R.id.listview);
		waitFor(() -> cards.getExpandableListAdapter().getGroupCount() == 1);
		pullUp(cards);
		waitFor(() -> cards.getExpandableListAdapter().getGroupCount() == 2);
		// after runs the tab switch and returns what CardApi.list was called with, and page 1
		// shows the list was not kept at page 2.
		assertEquals("[1,1,10]", after(() -> {
			main.findViewById(R.id.radioButton5).performClick();
			main.findViewById(R.id.radioButton4).performClick();
		}, "CardApi.list"));
		assertEquals(1, cards.getExpandableListAdapter().getGroupCount());
		assertEquals(91L, (long) ((CardVo) cards.getExpandableListAdapter().getGroup(0)).getId());
		SharedPreUtil.getInstance().putStudentLoginVo(null); // as SettingActivity's logout does
		main.findViewById(R.id.radioButton5).performClick();
		main.findViewById(R.id.radioButton4).performClick();
		waitFor(() -> cards.getExpandableListAdapter().getGroupCount() == 0);
	}

	@Test
	public void followsListTeachersAndClassesOpenAndUnfollowBySwipe() throws Exception {
		MyWatchListActivity follows = openFromMe(R.id.myWatchTextView);
		ListView teachers = list(fragment(follows, MyWatchOnetoOneListFragment.class), R.id.swipeListView);
		waitFor(() -> teachers.getAdapter().getCount() == 5);
		assertEquals("[1,null,1]", lastCall("TeacherFollowApi.teacherList"));
		assertTrue(shown(follows).contains("王老师 | 数学 | 4分 | 已售课时1200小时 | ￥120/课时"));
		clickRow(teachers, 1);
		assertEquals(12L, (long) ((TeacherVo) shadowOf(follows).getNextStartedActivity()
				.getSerializableExtra("teacherVo")).getId());
		offline(() -> pullUp(teachers));
		pullUp(teachers);
		waitFor(() -> called("TeacherFollowApi.teacherList [1,null,2]") && teachers.getAdapter().getCount() == 6);
		backend.calls.clear();
		View row = unfollowBySwipe(teachers, 0);
		// The swiped row is hidden at once, before the backend answers.
		assertEquals(View.INVISIBLE, row.getVisibility());
		assertEquals("[101]", awaitCall("TeacherFollowApi.unFollowOwn"));
		assertEquals("[1,null,1]", awaitCall("TeacherFollowApi.teacherList"));
		waitFor(() -> teachers.getAdapter().getCount() == 4);
		assertTrue(shown(follows).contains("李老师") && !shown(follows).contains("王老师"));

		follows.findViewById(R.id.radioButton2).performClick();
		ListView classes = list(fragment(follows, MyWatchClassListFragment.class), R.id.swipeListView);
		waitFor(() -> classes.getAdapter().getCount() == 5);
		assertEquals("[1,1,10]", lastCall("ClassRoomFollowApi.classRoomList"));
		clickRow(classes, 0);
		assertEquals(31L, (long) ((ClassRoomVo) shadowOf(follows).getNextStartedActivity()
				.getSerializableExtra("classRoomVo")).getId());
		offline(() -> pullUp(classes));
		pullUp(classes);
		waitFor(() -> called("ClassRoomFollowApi.classRoomList [1,2,10]") && classes.getAdapter().getCount() == 6);
		backend.calls.clear();
		// Row 1 of the classes tab is class follow 104.
		unfollowBySwipe(classes, 1);
		assertEquals("[104]", awaitCall("ClassRoomFollowApi.unFollow"));
		assertEquals("[1,1,10]", awaitCall("ClassRoomFollowApi.classRoomList"));
		waitFor(() -> classes.getAdapter().getCount() == 4);
		assertTrue(shown(follows).contains("少儿钢琴启蒙班") && !shown(follows).contains("少儿书法小班"));
	}

	@Test
	public void walletShowsTheBalanceAndPagedRecords() throws Exception {
		MyMoneyPackageActivity wallet = openWallet();
		wallet.rightTextView.performClick();
		RechargeWithDrawActivity records = openNext(wallet);
		ListView list = records.listViewRefresh;
		waitFor(() -> list.getAdapter().getCount() == 5);
		assertEquals("[1,null,1]", lastCall("RecordMoneyApi.page"));
		assertTrue(shown(records).contains("微信充值 | "));
		offline(() -> pullUp(list));
		pullUp(list);
		waitFor(() -> list.getAdapter().getCount() == 6);
		assertEquals("[1,null,2]", lastCall("RecordMoneyApi.page"));
	}

	@Test
	public void walletTopUpPaysThroughTheBillingStandInAndReloadsTheBalance() throws Exception {
		MyMoneyPackageActivity wallet = openWallet();
		wallet.rechargeRel.performClick();
		ReChargeActivity recharge = openNext(wallet);
		recharge.rechargeTextView.performClick();
		// An empty amount is rejected before any call.
		assertEquals("请输入正确的充值金额", latestToast());
		recharge.rechargeMoneyEditText.setText("100");
		recharge.rechargeTextView.performClick();
		assertEquals("[100,1]", awaitCall("RechargeApi.rechargeByWeiXin"));
		waitFor(() -> "支付未完成".equals(latestToast()));
		assertTrue(!recharge.isFinishing());
		backend.calls.clear();
		BillingStandIn.setPaidForTest(true);
		try {
			recharge.findViewById(R.id.aliPayRadioButton).performClick();
			recharge.rechargeTextView.performClick();
			assertEquals("[100,\"alipay\",1]", awaitCall("RechargeApi.recharge"));
			waitFor(recharge::isFinishing);
		} finally {
			// The flag is reset even if the payment fails, so later tests see an unpaid result.
			BillingStandIn.setPaidForTest(false);
		}
		assertEquals("充值成功", latestToast());
		returnTo(wallet, recharge);
		assertEquals("[1]", awaitCall("StudentApi.findByStudent"));
	}

	@Test
	public void walletWithdrawalChecksItsInputAndReloadsTheBalance() throws Exception {
		MyMoneyPackageActivity wallet = openWallet();
		wallet.withDrawRel.performClick();
		WithDrawActivity withdraw = openNext(wallet);
		withdraw.withDrawApplyTextView.performClick();
		assertEquals("请填写您的银行卡号", latestToast());
		withdraw.withDrawBankCardEditText.setText("6222020200112233");
		withdraw.withDrawNameEditText.setText("张明");
		withdraw.withDrawPhoneEditText.setText(PHONE);
		withdraw.withDrawMoneyEditText.setText(".");
		withdraw.withDrawApplyTextView.performClick();
		assertEquals("请填写您提现的金额", latestToast());
		withdraw.withDrawMoneyEditText.setText("99");
		withdraw.withDrawApplyTextView.performClick();
		assertEquals("提现金额不能小于100元", latestToast());
		backend.calls.clear();
		withdraw.withDrawMoneyEditText.setText("150");
		withdraw.withDrawApplyTextView.performClick();
		assertTrue(!withdraw.withDrawApplyTextView.isEnabled()); // no second tap until the answer
		assertEquals("[{\"id\":1,\"name\":\"张明\",\"phone\":\"13800138000\",\"cardNumber\":\"6222020200112233\","
				+ "\"money\":150}]", awaitCall("WithdrawalsApi.withdrawals"));
		waitFor(withdraw::isFinishing);
		assertEquals("提现成功", latestToast());
		returnTo(wallet, withdraw);
		assertEquals("[1]", awaitCall("StudentApi.findByStudent"));
	}

	@Test
	public void walletCouponsInTwoTabs() throws Exception {
		MyMoneyPackageActivity wallet = openWallet();
		wallet.couponRel.performClick();
		CouPonListActivity coupons = openNext(wallet);
		ListView unused = list(fragment(coupons, CouPonUnusedListFragment.class), R.id.orderPullToRefreshListView);
		ListView used = list(fragment(coupons, CouPonUsedListFragment.class), R.id.orderPullToRefreshListView);
		waitFor(() -> unused.getAdapter().getCount() == 5 && used.getAdapter().getCount() == 4);
		assertTrue(called("CouponApi.page [1,1,1,10]") && called("CouponApi.page [1,2,1,10]"));
		offline(() -> pullUp(unused));
		pullUp(unused);
		waitFor(() -> called("CouponApi.page [1,1,2,10]"));
		assertTrue(shown(coupons).contains("新生立减券  ￥20 | 小班课优惠券  ￥10 | "));
		coupons.pager.setCurrentItem(1);
		// idle() lets the swipe to the used tab finish before its rows are read.
		idle();
		assertTrue(shown(coupons).contains("暑期优惠券  ￥30 | "));
	}

	// ----- helpers -----

	/** The wallet from the Me tab, once it shows the served balance. */
	private static MyMoneyPackageActivity openWallet() throws Exception {
		// Waits for the balance of 350.5 from the sample data, then clears the recorded calls so
		// the caller's awaitCall and lastCall see only later calls.
		MyMoneyPackageActivity wallet = openFromMe(R.id.myMoneyPackageTextView);
		waitFor(() -> "￥350.5".equals(text(wallet, R.id.myMoneyTextView)));
		assertEquals("[1]", lastCall("StudentApi.findByStudent"));
		backend.calls.clear();
		return wallet;
	}

	/** Slides the row at this adapter position to the left and taps the delete on its back view; returns the row. */
	private static View unfollowBySwipe(ListView list, int position) {
		// Turns the adapter position into a child index by adding the headers and subtracting the
		// first visible position. Example: position 0 with one header and nothing scrolled is
		// child 1.
		View row = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f;
		// The swipe starts at 90% of the row's width, at the row's vertical middle.
		float x = row.getWidth() * 0.9f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves, 10 ms apart, each going a twelfth of x to the left. Example: a row 360 px
			// wide gives x = 324, so the moves go 27 px each and end at 54 = x / 6.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 12, y, 0));
		}
		// The lift comes 120 ms after the press, at x / 6, which leaves the row slid open so the
		// action button on its back can be tapped.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x / 6, y, 0));
		row.findViewById(R.id.example_row_b_action_2).performClick();
		return row;
	}

	/** Shows the orders tab, taps its row and opens the order's detail once it has loaded. */
	private static MyOrderDetailFromOrderActivity openOrder(MyOrderListActivity orders, int tab, Class<?> type, int row)
			throws Exception {
		orders.pager.setCurrentItem(tab);
		ListView list = list(fragment(orders, type), R.id.orderPullToRefreshListView);
		// Three of the counted items are the header and two footers, so the count exceeds row + 3
		// only once the wanted row exists.
		waitFor(() -> list.getAdapter().getCount() > row + 3);
		Object listed = list.getItemAtPosition(row + list.getHeaderViewsCount());
		clickRow(list, row);
		MyOrderDetailFromOrderActivity detail = openNext(orders);
		// Compares references: the detail starts with the object from the list and is taken as
		// loaded once that field holds a new object.
		waitFor(() -> detail.orderInfoVo != listed); // replaced by detailOrderInfo's answer
		return detail;
	}

	private static boolean called(String call) {
		return calls(call) > 0;
	}

	private static int calls(String call) {
		// The lock is on the same list that recorded calls are added to, so the count never runs
		// while the list is being changed.
		synchronized (backend.calls) {
			return Collections.frequency(backend.calls, call);
		}
	}

	/** Logs in, opens the Me tab of the launcher and taps one of its entries; returns the screen it opened. */
	private static <T extends Activity> T openFromMe(int entry) throws Exception {
		login();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		main.findViewById(R.id.radioButton5).performClick();
		idle();
		main.findViewById(entry).performClick();
		return openNext(main);
	}

	private static <T> T fragment(FragmentActivity activity, Class<T> type) throws Exception {
		// Waits until a fragment of this type exists and has a view, since list() reads from that
		// view.
		waitFor(() -> find(activity, type) != null);
		return find(activity, type);
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(FragmentActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.getView() != null) {
				// The unchecked cast matches the isInstance check just above.
				return (T) f;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <V extends View> V list(Object fragment, int id) {
		// The return type is inferred at the call, so a list assigned to the wrong view type fails
		// there with a ClassCastException.
		return (V) ((Fragment) fragment).getView().findViewById(id);
	}

	/** Taps the row at this adapter position (the pull-to-refresh header row is one above). */
	private static void clickRow(ListView list, int position) {
		int at = position + list.getHeaderViewsCount();
		// Passes the row's child view together with its adapter position and id. Example: position
		// 2 with one header and no scrolling is position 3 and child 3.
		list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, at);
		idle();
	}

	private static void confirm() {
		// Taps the positive button of the most recent dialog, then idle() runs what the tap
		// started.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}
}
