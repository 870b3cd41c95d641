/*
 * Shows an order form for one small class, lets the student choose how many units to buy, and
 * submits the order. After views are bound, initAfterViews fills the class details and the
 * starting total from classRoomVo and the stored login. The minus and plus buttons keep
 * buyNumTextView and shopNums in step and recompute both total fields. Submit checks the phone,
 * sends a student who is not logged in to login for a result, and otherwise builds an OrderInfoDto
 * from shopNums and hands it to submitOrderData, which calls the order API off the UI thread and
 * passes the reply to updateTeacherOrderDetailUi on the UI thread.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.OrderApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.dto.OrderInfoDto;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.rest.domain.vo.OrderVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.model.OrderInfo;
import com.cytedex.teacheronline.util.DateUtils;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_smallclassorderdetail)
public class SmallClassOrderDetailActivity extends Activity {

	@ViewById(R.id.backImageView)
	public ImageView backImageView;

	@ViewById(R.id.customPriceRel)
	public RelativeLayout customPriceRel;

	@ViewById(R.id.classRoomDetailRel)
	public RelativeLayout classRoomDetailRel;

	@ViewById(R.id.teacherNameTextView)
	public TextView teacherNameTextView;
	@ViewById(R.id.classRoomTimeTextView)
	public TextView classRoomTimeTextView;
	@ViewById(R.id.classRoomMoneyTextView)
	public TextView classRoomMoneyTextView;
	@ViewById(R.id.classRoomHourTextView1)
	public TextView classRoomHourTextView1;
	@ViewById(R.id.classRoomHourTextView2)
	public TextView classRoomHourTextView2;
	@ViewById(R.id.paymentTotalMoneyTextView)
	public TextView paymentTotalMoneyTextView;
	@ViewById(R.id.amountMoneyTextView)
	public TextView amountMoneyTextView;
	@ViewById(R.id.contractPhoneEditText)
	public EditText contractPhoneEditText;

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;

	@ViewById(R.id.submitOrderTextView)
	public TextView submitOrderTextView;

	@ViewById(R.id.priceRangeRadioGroup)
	public RadioGroup priceRangeRadioGroup;

	/**
	 * Null means not logged in; read once at start and replaced only by a successful login result.
	 */
	private StudentLoginVo studentLoginVo;

	@ViewById(R.id.lessTextView)
	public TextView lessTextView;

	@ViewById(R.id.buyNumTextView)
	public TextView buyNumTextView;

	@ViewById(R.id.increaseTextView)
	public TextView increaseTextView;

	@ViewById(R.id.classUnitPriceTextView)
	public TextView classUnitPriceTextView;

	/**
	 * Supplied by the launching intent; the methods here dereference it without a null check, so
	 * it must be present.
	 */
	@Extra
	public ClassRoomVo classRoomVo;

	/**
	 * Units to buy, starting at 1; mirrors buyNumTextView and is the count submit sends.
	 */
	private int shopNums = 1;

	private KProgressHUD progressDialog;


	@AfterViews
	public void initAfterViews() {

		middleTitleTextView.setText("小课堂订单详情");
		
		studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();

		StringUtils.checkIsNullObj(classRoomVo);

		String startTime = DateUtils.TimeStamp2Date(classRoomVo.getBeginDate() + "", "yyyy年MM月dd HH:mm");
		
		teacherNameTextView.setText(classRoomVo.getClassname());
		
		classRoomTimeTextView.setText(startTime + "开课,已报" + classRoomVo.getCurp() + "人");
		
		classRoomMoneyTextView.setText("￥" + classRoomVo.getPrice());
		
		classRoomHourTextView1.setText("最多" + classRoomVo.getNums() + "人");
		
		classRoomHourTextView2.setText( "(" + classRoomVo.getTotalclass() +"个课时)");
		
		classUnitPriceTextView.setText("￥" + classRoomVo.getPrice());

		// Total is the price's integer part times the count, so a fractional price loses its
		// decimals: 99.5 with a count of 2 gives 198.
		paymentTotalMoneyTextView.setText("￥" + (classRoomVo.getPrice().intValue() * shopNums ));
		amountMoneyTextView.setText("￥" + (classRoomVo.getPrice().intValue() * shopNums ));

		if (studentLoginVo != null) {
			contractPhoneEditText.setText(studentLoginVo.getPhone());
		}
	}

	@Click(R.id.lessTextView)
	public void setLessTextViewClick() {
		String shopNumsStr = buyNumTextView.getText().toString();
		
		// Parses the displayed count, so the text view must always hold a plain integer.
		int buyNum = Integer.parseInt(shopNumsStr);
		
		// Floor of 1: at a count of 1 the click does nothing.
		if (buyNum > 1) {
			buyNumTextView.setText(String.valueOf(--buyNum));
			shopNums = buyNum;

			paymentTotalMoneyTextView.setText("￥" + (classRoomVo.getPrice().intValue() * shopNums));
			amountMoneyTextView.setText("￥" + (classRoomVo.getPrice().intValue() * shopNums));
		}
	}

	@Click(R.id.increaseTextView)
	public void increaseTextViewClick() {
		String shopNumsStr = buyNumTextView.getText().toString();
		
		int buyNum = Integer.parseInt(shopNumsStr);
		
		// No upper limit here: a count of 3 becomes 4 and both totals become price × 4.
		buyNumTextView.setText(String.valueOf(++buyNum));
		shopNums = buyNum;
		
		paymentTotalMoneyTextView.setText("￥" + (classRoomVo.getPrice().intValue() * shopNums));
		amountMoneyTextView.setText("￥" + (classRoomVo.getPrice().intValue() * shopNums));
	}

	@Click(R.id.classRoomDetailRel)
	public void classRoomDetailRelClick() {
		SmallClassDetailActivity_.intent(this).classRoomVo(classRoomVo).start();
	}

	@Click(R.id.backImageView)
	public void backImageViewClick() {
		Log.i("back", "back1");
		finish();
	}
	public static final int REQUEST_LOGIN_STATE = 1;

	@Click(R.id.submitOrderTextView)
	public void submitOrderTextViewClick() {
		String contractPhone = contractPhoneEditText.getText().toString();
		
		// The phone is checked before the login state, so an empty number stops the flow whether
		// or not the student is logged in.
		if (TextUtils.isEmpty(contractPhone)) {
            Toast.makeText(this, "手机号码不能为空，方便我们和您联系", Toast.LENGTH_SHORT).show();
            return;
        }

		if (studentLoginVo == null) {
			// A successful login only stores the student; the user must tap submit again to place
			// the order.
			LoginActivity_.intent(this).startForResult(REQUEST_LOGIN_STATE);
		} else {
			// The spinner is cancellable; hiding it does not stop the background submission, whose
			// reply still arrives later.
			progressDialog = KProgressHUD
					.create(this)
					.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
					.setLabel("正在努力加载")
					.setCancellable(true);
			progressDialog.show();
			OrderInfoDto orderInfoDto = new OrderInfoDto();
			orderInfoDto.setClassroomid(classRoomVo.getId());
			orderInfoDto.setStudentid(studentLoginVo.getId());
			orderInfoDto.setName(classRoomVo.getClassname());
			orderInfoDto.setPhone(contractPhone);
			// The count sent comes from shopNums, not from the text view.
			orderInfoDto.setNumber(shopNums);
			submitOrderData(orderInfoDto);
		}
	}

	@OnActivityResult(REQUEST_LOGIN_STATE)
	void onResultLogin(int resultCode, @OnActivityResult.Extra("studentLoginVo") StudentLoginVo stuInfo) {
		// Any other result keeps the old value, so a cancelled login leaves the student null and
		// the next submit opens login again.
		if (resultCode == RESULT_OK) {
			studentLoginVo = stuInfo;
		}
	}
	@Background
	public void submitOrderData(final OrderInfoDto orderInfoDto) {
		// Runs off the UI thread; the reply of the blocking API call, possibly null, is passed on
		// to the UI-thread method.
		final OrderApi orderApi = RpcUtils.get(OrderApi.class);
		OrderVo orderVo = orderApi.addOrderClass(orderInfoDto);
		updateTeacherOrderDetailUi(orderVo);
	}

	@UiThread
	public void updateTeacherOrderDetailUi(OrderVo orderVo) {
		// Dismissed first so the spinner closes on every outcome.
		progressDialog.dismiss();
		// Code 0 means the order was created: payment opens and this screen finishes, so Back does
		// not return here. Any other code shows the server's message instead, and no answer a
		// failure toast.
		if (orderVo == null) {
			Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
		} else if (orderVo.getCode() == 0) {
			
			OrderInfo orderInfo = new OrderInfo();
			
			orderInfo.setOrderId(orderVo.getId());
			orderInfo.setOrderNo(orderVo.getOrderno());
			orderInfo.setOrderName(orderVo.getName());
			// The amount handed to payment is the server's afterMoney, not the locally computed
			// total.
			orderInfo.setMoney(orderVo.getAfterMoney());
			
			MyOrderPayByActivity_.intent(this).payFromWhere(1).orderInfo(orderInfo).start();
			finish();
		} else {
			Toast.makeText(this, orderVo.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
