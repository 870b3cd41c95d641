/*
 * Order payment screen. initAfterView fills the order number, name and amount from the orderInfo
 * extra and loads the logged-in student from SharedPreUtil. A tap on payTextView starts one of
 * three background calls, chosen by the checked radio button. Each call asks the server to pay;
 * the two non-wallet paths also hand the server's token to BillingStandIn.pay. Each then passes
 * the answer and a paid flag to updatePayUi on the UI thread, which closes the dialog and either
 * opens the success screen or shows a toast.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.PaymentApi;
import com.cytedex.rest.api.RechargeApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.vo.PaymentVo;
import com.cytedex.rest.domain.vo.WeiXinPayBackVo;
import com.cytedex.standin.BillingStandIn;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.model.OrderInfo;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 订单支付: pays an order from the wallet, by WeChat or by Alipay. The two pay SDKs are stood in
 * for by BillingStandIn.
 */
@EActivity(R.layout.activity_myorderpayby)
public class MyOrderPayByActivity extends Activity {

	@ViewById(R.id.backImageView)
	public ImageView backImageView;

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;

	@ViewById(R.id.orderNoTextView)
	public TextView orderNoTextView;

	@ViewById(R.id.orderNameTextView)
	public TextView orderNameTextView;

	@ViewById(R.id.orderMoneyTextView)
	public TextView orderMoneyTextView;

	@ViewById(R.id.payByRadioGroup)
	public RadioGroup payByRadioGroup;

	@ViewById(R.id.payTextView)
	public TextView payTextView;

	/** Which screen opened this one (1 a new teacher or small-class order, 2 the order detail); paying is the same for all. */
	@Extra
	public int payFromWhere;

	/**
	 * Required: initAfterView and every payment call read it without a null check.
	 */
	@Extra
	public OrderInfo orderInfo;

	/**
	 * Set in initAfterView. The wallet and alipay calls read its id, so they rely on that having
	 * run first.
	 */
	private StudentLoginVo studentLoginVo;

	private KProgressHUD progressDialog;

	@AfterViews
	public void initAfterView() {
		middleTitleTextView.setText("订单支付");
		studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
		orderNoTextView.setText(orderInfo.getOrderNo());
		orderNameTextView.setText(orderInfo.getOrderName());
		orderMoneyTextView.setText("￥" + orderInfo.getMoney());
	}

	@Click(R.id.payTextView)
	public void payTextViewClick() {
		int checkedId = payByRadioGroup.getCheckedRadioButtonId();
		// RadioGroup returns -1 when no button is checked. Returning here means no dialog is shown
		// and no server call is made.
		if (checkedId == -1) {
			Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在努力加载").setCancellable(true);
		progressDialog.show();
		if (checkedId == R.id.balancePayRadioButton) {
			asyBalancePay();
		} else if (checkedId == R.id.weiXinPayRadioButton) {
			asyWeiXinPay();
		} else {
			asyAliPay();
		}
	}

	@Background
	public void asyBalancePay() {
		// Wallet path: the server's answer alone decides, so paid is passed as true and
		// updatePayUi goes by isOk on the code.
		BaseVo baseVo = RpcUtils.get(PaymentApi.class).balancePayment(orderInfo.getMoney(), orderInfo.getOrderId(), studentLoginVo.getId());
		updatePayUi(baseVo, true);
	}

	@Background
	public void asyWeiXinPay() {
		WeiXinPayBackVo weiXinPayBackVo = RpcUtils.get(RechargeApi.class).rechargeByWeiXinOrder(orderInfo.getOrderId());
		// isOk short-circuits, so BillingStandIn.pay runs only after the server answered with code
		// 0. A null or failed answer gives paid false without calling it.
		boolean paid = isOk(weiXinPayBackVo) && BillingStandIn.pay(BillingStandIn.WEIXIN, weiXinPayBackVo.getPrepayId());
		updatePayUi(weiXinPayBackVo, paid);
	}

	@Background
	public void asyAliPay() {
		PaymentVo paymentVo = RpcUtils.get(PaymentApi.class).payment(orderInfo.getMoney(), "alipay", orderInfo.getOrderId(), studentLoginVo.getId());
		boolean paid = isOk(paymentVo) && BillingStandIn.pay(BillingStandIn.ALIPAY, paymentVo.getPayInfo());
		updatePayUi(paymentVo, paid);
	}

	/**
	 * baseVo is the server's answer; paid tells whether the money went through (for the wallet,
	 * the answer's code alone decides).
	 */
	@UiThread
	public void updatePayUi(BaseVo baseVo, boolean paid) {
		progressDialog.dismiss();
		// Checked in order. A null answer means a network error; a missing or non-zero code shows
		// the server's msg; then paid is checked. For example, code 0 with paid false shows the
		// not-finished toast and keeps this screen open.
		if (baseVo == null) {
			Toast.makeText(this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		} else if (!isOk(baseVo)) {
			Toast.makeText(this, baseVo.getMsg(), Toast.LENGTH_SHORT).show();
		} else if (paid) {
			PaymentSuccessActivity_.intent(this).start();
			finish();
		} else {
			Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
		}
	}

	private static boolean isOk(BaseVo baseVo) {
		// A missing answer or missing code counts as failure. Comparing the boxed Integer with ==
		// 0 unboxes it, so the null checks must come first.
		return baseVo != null && baseVo.getCode() != null && baseVo.getCode() == 0;
	}

	@Click(R.id.backImageView)
	public void backImageViewClick() {
		finish();
	}
}
