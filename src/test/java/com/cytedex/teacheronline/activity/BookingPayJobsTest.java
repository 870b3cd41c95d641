/*
 * Runs the booking and payment screens end to end. A teacher's detail screen is built from the
 * first row of TeacherApi.recommend, and the booking, lesson order and pay screens are opened from
 * it in turn through openNext. Small-class orders start from a hand-built ClassRoomVo with id 31.
 * Each test fills fields and drop-downs, submits, and checks the JSON arguments recorded for the
 * backend call, the toasts and the screen that opens next. BillingStandIn.setPaidForTest decides
 * whether WeChat and Alipay payments report paid, and unpaid resets it after each test.
 */
package com.cytedex.teacheronline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cytedex.rest.api.TeacherApi;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.standin.BillingStandIn;
import com.cytedex.teacheronline.JobTest;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** [booking-pay]: book a trial lesson, order lessons or a small class, pay the order, payment success. */
public class BookingPayJobsTest extends JobTest {

	@After
	public void unpaid() {
		// The paid flag is static, so it is cleared here to keep one test's payment out of the
		// next test.
		BillingStandIn.setPaidForTest(false);
	}

	@Test
	public void bookTrialLessonLogsInFirstThenSendsTheChoices() throws Exception {
		ReservationLisitionActivity booking = bookingScreen();
		booking.findViewById(R.id.selectDateRankRel).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Calendar day = Calendar.getInstance();
		// Tomorrow lies above the picker's minimum date, which is checked in
		// bookingChecksDatePlaceAndPhone.
		day.add(Calendar.DAY_OF_MONTH, 1);
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
				day.get(Calendar.DAY_OF_MONTH));
		dialog.findViewById(R.id.yesTextView).performClick();
		// These are list positions; the dto checks below expect the texts these positions hold.
		pick(booking, R.id.selectTimeRankRel, 2);
		pick(booking, R.id.selectGradeRankRel, 1);
		pick(booking, R.id.selectClassRankRel, 2);
		type(booking, R.id.classAddressEditText, "上海市徐汇区");
		type(booking, R.id.phoneNumEditText, "13912345678");
		type(booking, R.id.remarkEditText, "周末上课");
		// The click turns on allowrecommend.
		booking.findViewById(R.id.allowRecommendOtherTeacherCheckBox).performClick();
		booking.findViewById(R.id.submitReservationTextView).performClick();

		logInThrough(booking);
		// The first submit went to login, so the backend has no booking yet.
		assertTrue(lastCall("SubscribeApi.subscribe") == null);
		booking.findViewById(R.id.submitReservationTextView).performClick();
		String dto = awaitCall("SubscribeApi.subscribe");
		// Calendar.MONTH counts from 0, hence the + 1; the parts are joined without zero padding,
		// as the dto carries them.
		String date = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
		// The login replaces the typed phone and address with the profile's.
		for (String field : new String[] { "\"teacherid\":11", "\"studentid\":1,", "\"granking\":\"年级排名靠中\"",
				"\"cranking\":\"班级排名靠后\"", "\"subscribedatetime\":\"" + date + "\"", "\"subscribedistrict\":\"14:00-16:00\"",
				"\"expectedclass\":\"北京市海淀区学院路1号\"", "\"phone\":\"13800138000\"", "\"demo\":\"周末上课\"",
				"\"allowrecommend\":true" }) {
			// With dto as the assertion message, a failure prints the whole payload.
			assertTrue(dto, dto.contains(field));
		}
		waitFor(booking::isFinishing);
		assertEquals("预约成功，稍后我们会联系您", latestToast());
	}

	@Test
	public void bookingChecksDatePlaceAndPhone() throws Exception {
		ReservationLisitionActivity booking = bookingScreen();
		booking.findViewById(R.id.selectDateRankRel).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		DatePicker picker = (DatePicker) dialog.findViewById(R.id.datePicker);
		// The picker cannot go below the time that getTimesmorning returns.
		assertEquals(ReservationLisitionActivity.getTimesmorning(), picker.getMinDate());
		// The dialog is still unconfirmed, so no date is chosen yet.
		booking.findViewById(R.id.submitReservationTextView).performClick();
		assertEquals("请选择预约时间", latestToast());
		// Confirming the default date lets the remaining checks reach the address and phone.
		dialog.findViewById(R.id.yesTextView).performClick();
		// Each row holds an address, a phone and the expected toast. The checks run in order:
		// missing address, missing phone, then a 10-digit phone.
		String[][] checks = { { "", PHONE, "请填写期望上课地址" }, { "北京", "", "请填写你的手机号" },
				{ "北京", "1380013800", "请输入正确的手机号码" } };
		for (String[] check : checks) {
			type(booking, R.id.classAddressEditText, check[0]);
			type(booking, R.id.phoneNumEditText, check[1]);
			booking.findViewById(R.id.submitReservationTextView).performClick();
			assertEquals(check[2], latestToast());
		}
		// None of the checks let a booking through.
		assertTrue(lastCall("SubscribeApi.subscribe") == null);
	}

	@Test
	public void orderLessonsSendsCountModeAddressAndOpensThePayScreen() throws Exception {
		TeacherOrderDetailActivity order = orderScreen();
		TextView address = (TextView) order.findViewById(R.id.classAddressTextView);
		assertEquals("北京市海淀区学院路1号", address.getText().toString());
		// shown lists the texts in view order, so this checks that only these two class modes are
		// offered.
		assertTrue(shown(order).contains("老师上门 | 学生上门 | "));
		assertFalse(shown(order).contains("协商地点"));
		order.findViewById(20001).performClick();
		// Picking that mode replaces the address with another one.
		assertEquals("北京市海淀区中关村大街1号", address.getText().toString());
		address.performClick();
		// Tapping the address opens the edit screen, filled with the current address.
		UpdateAddressActivity edit = openNext(order);
		assertEquals("北京市海淀区中关村大街1号", text(edit, R.id.classAddressEditText));
		type(edit, R.id.classAddressEditText, "北京市海淀区中关村大街1号3层");
		edit.findViewById(R.id.submitAddressInfoTextView).performClick();
		// returnTo hands the edited address back as the edit screen's result.
		returnTo(order, edit);
		order.findViewById(R.id.tenPriceRaidioButton).performClick();
		// Ten lessons at 120 each make 1200.
		assertEquals("￥1200", text(order, R.id.payTotleMoneyTextView));
		order.findViewById(R.id.submitOrderTextView).performClick();

		String dto = awaitCall("OrderApi.addOrder");
		for (String field : new String[] { "\"teacherid\":11", "\"studentid\":1,", "\"name\":\"王老师\"",
				"\"phone\":\"13800138000\"", "\"nums\":10", "\"classMode\":\"学生上门\"",
				"\"address\":\"北京市海淀区中关村大街1号3层\"" }) {
			assertTrue(dto, dto.contains(field));
		}
		// After addOrder answers, the order screen finishes and starts the pay screen.
		waitFor(order::isFinishing);
		MyOrderPayByActivity pay = openNext(order);
		// The pay screen shows the order number, the name and the amount from addOrder's answer.
		assertEquals("T2026080141 王老师 ￥1200", text(pay, R.id.orderNoTextView) + " " + text(pay, R.id.orderNameTextView)
				+ " " + text(pay, R.id.orderMoneyTextView));
	}

	@Test
	public void orderLessonsChecksPhoneStepperAndAFailedAnswer() throws Exception {
		TeacherOrderDetailActivity order = orderScreen();
		String[][] checks = { { "", "手机号不能为空" }, { "1380013800", "手机号码不正确" } };
		for (String[] check : checks) {
			type(order, R.id.contactStudentPhoneEditText, check[0]);
			order.findViewById(R.id.submitOrderTextView).performClick();
			assertEquals(check[1], latestToast());
		}
		type(order, R.id.contactStudentPhoneEditText, PHONE);
		// This choice lets the count be changed with the stepper.
		order.findViewById(R.id.otherPriceRaidioButton).performClick();
		// Twenty-five presses down stop at 1, which costs 120.
		for (int i = 0; i < 25; i++) {
			order.findViewById(R.id.lessTextView).performClick();
		}
		assertEquals("1 ￥120", text(order, R.id.buyNumTextView) + " " + text(order, R.id.payTotleMoneyTextView));
		// Two hundred and five presses up stop at 200, and 200 × 120 = 24000.
		for (int i = 0; i < 205; i++) {
			order.findViewById(R.id.increaseTextView).performClick();
		}
		assertEquals("200 ￥24000", text(order, R.id.buyNumTextView) + " " + text(order, R.id.payTotleMoneyTextView));
		order.findViewById(R.id.submitOrderTextView).performClick();
		// The backend answers this 200-lesson order with a failure, so the screen stays open.
		assertTrue(awaitCall("OrderApi.addOrder").contains("\"nums\":200"));
		waitFor(() -> "订单提交失败".equals(latestToast()));
		assertFalse(order.isFinishing());
	}

	@Test
	public void orderSmallClassSendsTheCountAndOpensThePayScreen() throws Exception {
		SmallClassOrderDetailActivity order = classOrderScreen();
		// The count starts at 1, so two presses give 3 × 1200 = 3600.
		order.findViewById(R.id.increaseTextView).performClick();
		order.findViewById(R.id.increaseTextView).performClick();
		assertEquals("3 ￥3600", text(order, R.id.buyNumTextView) + " " + text(order, R.id.paymentTotalMoneyTextView));
		order.findViewById(R.id.submitOrderTextView).performClick();

		String dto = awaitCall("OrderApi.addOrderClass");
		for (String field : new String[] { "\"classroomid\":31", "\"studentid\":1,", "\"name\":\"少儿钢琴启蒙班\"",
				"\"phone\":\"13800138000\"", "\"number\":3" }) {
			assertTrue(dto, dto.contains(field));
		}
		waitFor(order::isFinishing);
		MyOrderPayByActivity pay = openNext(order);
		assertEquals("C2026080142 少儿钢琴启蒙班 ￥3600", text(pay, R.id.orderNoTextView) + " "
				+ text(pay, R.id.orderNameTextView) + " " + text(pay, R.id.orderMoneyTextView));
	}

	@Test
	public void orderSmallClassChecksCountAndPhone() throws Exception {
		SmallClassOrderDetailActivity order = classOrderScreen();
		// At a count of 1, pressing less leaves the count at 1.
		order.findViewById(R.id.lessTextView).performClick();
		assertEquals("1 ￥1200", text(order, R.id.buyNumTextView) + " " + text(order, R.id.paymentTotalMoneyTextView));
		type(order, R.id.contractPhoneEditText, "");
		order.findViewById(R.id.submitOrderTextView).performClick();
		assertEquals("手机号码不能为空，方便我们和您联系", latestToast());
		assertTrue(lastCall("OrderApi.addOrderClass") == null);
		type(order, R.id.contractPhoneEditText, PHONE);
		// With no server answering, the order fails and the screen stays open.
		offline(() -> order.findViewById(R.id.submitOrderTextView).performClick());
		assertEquals("订单提交失败", latestToast());
		assertFalse(order.isFinishing());
	}

	@Test
	public void payFromTheWalletNeedsAPayWayThenOpensPaymentSuccess() throws Exception {
		MyOrderPayByActivity pay = payScreen(R.id.tenPriceRaidioButton);
		pay.findViewById(R.id.payTextView).performClick();
		// Paying without a chosen method only shows a toast.
		assertEquals("请选择支付方式", latestToast());
		pay.findViewById(R.id.balancePayRadioButton).performClick();
		pay.findViewById(R.id.payTextView).performClick();
		// 1200 is the ten-lesson total; the next number is 41 here and 43 for the twenty-lesson
		// order, so it follows the order created.
		assertEquals("[1200,41,1]", awaitCall("PaymentApi.balancePayment"));
		waitFor(pay::isFinishing);
		assertEquals(PaymentSuccessActivity_.class.getName(),
				shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void payFromTheWalletShowsTheServersMsgWhenTheBalanceIsShort() throws Exception {
		MyOrderPayByActivity pay = payScreen(R.id.twentityPriceRaidioButton);
		pay.findViewById(R.id.balancePayRadioButton).performClick();
		pay.findViewById(R.id.payTextView).performClick();
		// The twenty-lesson total of 2400 gets the server's short-balance message, and the screen
		// stays open.
		assertEquals("[2400,43,1]", awaitCall("PaymentApi.balancePayment"));
		waitFor(() -> "余额不足，请先充值".equals(latestToast()));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void payByWeiXinOrAliPayGoesToBillingWhichAnswersUnpaid() throws Exception {
		MyOrderPayByActivity pay = payScreen(R.id.tenPriceRaidioButton);
		pay.findViewById(R.id.weiXinPayRadioButton).performClick();
		pay.findViewById(R.id.payTextView).performClick();
		assertEquals("[41]", awaitCall("RechargeApi.rechargeByWeiXinOrder"));
		waitFor(() -> "支付未完成".equals(latestToast()));
		pay.findViewById(R.id.aliPayRadioButton).performClick();
		pay.findViewById(R.id.payTextView).performClick();
		assertEquals("[1200,\"alipay\",41,1]", awaitCall("PaymentApi.payment"));
		// Each unpaid attempt shows one toast, and the count of 2 keeps the first toast from being
		// read as the second.
		waitFor(() -> ShadowToast.shownToastCount() == 2 && "支付未完成".equals(latestToast()));
		assertFalse(pay.isFinishing());
		// An unpaid answer starts no success screen.
		assertTrue(shadowOf(pay).getNextStartedActivity() == null);
	}

	@Test
	public void paidByAliPayPaymentSuccessCountsDownAndCloses() throws Exception {
		// With this flag set, Alipay reports the payment as paid.
		BillingStandIn.setPaidForTest(true);
		MyOrderPayByActivity pay = payScreen(R.id.tenPriceRaidioButton);
		pay.findViewById(R.id.aliPayRadioButton).performClick();
		pay.findViewById(R.id.payTextView).performClick();
		waitFor(pay::isFinishing);
		PaymentSuccessActivity success = openNext(pay);
		assertEquals("支付成功", text(success, R.id.middleTitleTextView));
		// The number's pulse animation moves the test clock too, so the countdown is read as it goes.
		String countdown = text(success, R.id.paymentsuccess_time);
		// The text is read every 100 ms and appended only when it changes, so "321" means each of
		// 3, 2 and 1 was shown once before the screen closed.
		for (int i = 0; i < 40 && !success.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			String left = text(success, R.id.paymentsuccess_time);
			countdown += countdown.endsWith(left) ? "" : left;
		}
		assertEquals("321", countdown);
		assertTrue(success.isFinishing());
	}

	/** 王老师 as the recommended-teachers row holds him, in his detail screen (started as a row does). */
	private static TeacherDetailActivity teacherDetail() {
		// The row comes from the same recommend call a list would make, so the detail screen
		// starts with the data a real row carries.
		TeacherVo row = RpcUtils.get(TeacherApi.class).recommend(1, 1, 1).getList().get(0);
		return Robolectric.buildActivity(TeacherDetailActivity_.class,
				TeacherDetailActivity_.intent(RuntimeEnvironment.getApplication()).teacherVo(row).get()).setup().get();
	}

	private static ReservationLisitionActivity bookingScreen() throws Exception {
		TeacherDetailActivity detail = teacherDetail();
		detail.findViewById(R.id.reservationLisitionTextView).performClick();
		return openNext(detail);
	}

	private static TeacherOrderDetailActivity orderScreen() throws Exception {
		login();
		TeacherDetailActivity detail = teacherDetail();
		// The test waits until the detail screen shows the loaded teacher's id, so the order
		// screen opens with that teacher.
		waitFor(() -> text(detail, R.id.idCardNumberTextView).equals("ID:11"));
		detail.findViewById(R.id.iWantSignUpTextView).performClick();
		return openNext(detail);
	}

	private static MyOrderPayByActivity payScreen(int lessons) throws Exception {
		TeacherOrderDetailActivity order = orderScreen();
		order.findViewById(lessons).performClick();
		order.findViewById(R.id.submitOrderTextView).performClick();
		// The phone comes from the saved login, so a submit with only a lesson choice succeeds and
		// opens the pay screen.
		waitFor(order::isFinishing);
		return openNext(order);
	}

	/** The class 31 row of a class list, in its detail screen (started as a row does), then 报名. */
	private static SmallClassOrderDetailActivity classOrderScreen() throws Exception {
		login();
		ClassRoomVo row = new ClassRoomVo();
		row.setId(31L);
		row.setClassname("少儿钢琴启蒙班");
		SmallClassDetailActivity detail = Robolectric.buildActivity(SmallClassDetailActivity_.class,
				SmallClassDetailActivity_.intent(RuntimeEnvironment.getApplication()).classRoomVo(row).get()).setup().get();
		// The test waits until the class detail has loaded its signed-up count before tapping 报名.
		waitFor(() -> shown(detail).contains("（已报名4人）"));
		detail.findViewById(R.id.iWantSignUpTextView).performClick();
		return openNext(detail);
	}

}
