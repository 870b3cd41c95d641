/*
 * Tops up the logged-in student's balance. A click checks the typed amount and the login, disables
 * the button, shows a spinner and starts a background call chosen by the checked radio button.
 * That call asks RechargeApi for a WeChat prepay or an Alipay payment record and, only when the
 * reply's code is 0, passes its prepay id or pay info to BillingStandIn.pay. updateRechargeUi then
 * runs on the UI thread for every outcome: it clears the spinner, re-enables the button, and
 * either shows the failure or returns RESULT_OK and finishes.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.RechargeApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.vo.PaymentVo;
import com.cytedex.rest.domain.vo.WeiXinPayBackVo;
import com.cytedex.standin.BillingStandIn;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 充值: tops up the wallet by WeChat or Alipay (stood in for by BillingStandIn) and returns
 * RESULT_OK once paid, so the wallet reloads its balance.
 */
@EActivity(R.layout.activity_recharge)
public class ReChargeActivity extends Activity {

	@ViewById(R.id.backImageView)
	public ImageView backImageView;

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;

	@ViewById(R.id.rechargeMoneyEditText)
	public EditText rechargeMoneyEditText;

	@ViewById(R.id.payByRadioGroup)
	public RadioGroup payByRadioGroup;

	@ViewById(R.id.rechargeTextView)
	public TextView rechargeTextView;

	private StudentLoginVo studentLoginVo;

	private KProgressHUD progressDialog;

	@AfterViews
	public void initAfterView() {
		middleTitleTextView.setText("充值");
		// Read only once, so a login made while this screen stays open is not seen; the click
		// refuses to go on while it is null.
		studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
	}

	@Click(R.id.rechargeTextView)
	public void rechargeTextViewClick() {
		// For example, " 12.50 " gives 12.50, while "0", "-3", "abc" or an empty field give null
		// and stop here.
		BigDecimal money = parseMoney(rechargeMoneyEditText.getText().toString());
		if (money == null) {
			Toast.makeText(this, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
			return;
		}
		if (studentLoginVo == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		// Blocks a second tap from starting a second payment while one runs; updateRechargeUi
		// turns the button back on for every result.
		rechargeTextView.setEnabled(false);
		progressDialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在努力加载").setCancellable(true);
		progressDialog.show();
		// Any other state, including no button checked (-1), goes to WeChat.
		if (payByRadioGroup.getCheckedRadioButtonId() == R.id.aliPayRadioButton) {
			asyAliPayRecharge(money);
		} else {
			asyWeiXinRecharge(money);
		}
	}

	/** The amount typed, or null when it is empty, not a number or not above 0. */
	private static BigDecimal parseMoney(String text) {
		try {
			BigDecimal money = new BigDecimal(text.trim());
			// A zero amount such as "0.00" has signum 0 and is rejected like a negative one.
			return money.signum() > 0 ? money : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Background
	public void asyWeiXinRecharge(BigDecimal money) {
		// The click's null check guarantees studentLoginVo here. A null reply makes isOk false, so
		// pay is skipped and the null reaches updateRechargeUi as a network error.
		WeiXinPayBackVo weiXinPayBackVo = RpcUtils.get(RechargeApi.class).rechargeByWeiXin(money, studentLoginVo.getId());
		// The && short-circuits, so the payment is attempted only for a reply with code 0.
		boolean paid = isOk(weiXinPayBackVo) && BillingStandIn.pay(BillingStandIn.WEIXIN, weiXinPayBackVo.getPrepayId());
		updateRechargeUi(weiXinPayBackVo, paid);
	}

	@Background
	public void asyAliPayRecharge(BigDecimal money) {
		PaymentVo paymentVo = RpcUtils.get(RechargeApi.class).recharge(money, "alipay", studentLoginVo.getId());
		boolean paid = isOk(paymentVo) && BillingStandIn.pay(BillingStandIn.ALIPAY, paymentVo.getPayInfo());
		updateRechargeUi(paymentVo, paid);
	}

	@UiThread
	public void updateRechargeUi(BaseVo baseVo, boolean paid) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		rechargeTextView.setEnabled(true);
		// The checks run in order: no reply, then a server error with its message, then paid, then
		// not paid.
		if (baseVo == null) {
			Toast.makeText(this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		} else if (!isOk(baseVo)) {
			Toast.makeText(this, baseVo.getMsg(), Toast.LENGTH_SHORT).show();
		} else if (paid) {
			Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT).show();
			// RESULT_OK with an empty Intent is what tells the caller to reload the balance.
			setResult(RESULT_OK, new Intent());
			finish();
		} else {
			Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
		}
	}

	private static boolean isOk(BaseVo baseVo) {
		// The code is compared to null first, so the == 0 unboxing never meets a null Integer.
		return baseVo != null && baseVo.getCode() != null && baseVo.getCode() == 0;
	}

	@Click(R.id.backImageView)
	public void backImageViewClick() {
		finish();
	}
}
