/*
 * Shows the logged-in student's wallet balance and links to account details, recharge, withdrawal
 * and coupons. Once the views are bound, the student is read from SharedPreUtil, and the balance
 * is fetched through StudentApi on a background thread and shown on the UI thread. Recharge and
 * withdrawal start for a result under one shared request code. A RESULT_OK return from either
 * refetches the balance, so the shown amount follows what those screens did.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.vo.MoneyVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mymoneypackage)
public class MyMoneyPackageActivity extends Activity{
	
	/**充值、提现界面请求码*/
	public static final int REQUEST_RECHARGEWITHDRAW_STATE = 1;

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.myMoneyTextView)
	public TextView myMoneyTextView;
	
	@ViewById(R.id.rightTextView)
	public TextView rightTextView;
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	@ViewById(R.id.rechargeRel)
	public RelativeLayout rechargeRel;
	
	@ViewById(R.id.withDrawRel)
	public RelativeLayout withDrawRel;
	
	@ViewById(R.id.couponRel)
	public RelativeLayout couponRel;

	private StudentLoginVo studentLoginVo;
	
	@AfterViews
	public void initAfterView(){
		middleTitleTextView.setText("我的钱包");
		rightTextView.setText("账户明细");
		// This must be set before asyGetMyPackageMoney runs, because that method reads the student
		// id from it.
		studentLoginVo=SharedPreUtil.getInstance().getStudentLoginVo();
		asyGetMyPackageMoney();
	}
	
	/**
	 * Runs off the UI thread because the RPC call blocks. The result is handed to
	 * updateMyPackageMoneyUi, which AndroidAnnotations posts back to the UI thread.
	 */
	@Background
	public void asyGetMyPackageMoney(){
		StudentApi studentSvc=RpcUtils.get(StudentApi.class);
		MoneyVo moneyVo=studentSvc.findByStudent(studentLoginVo.getId());
		updateMyPackageMoneyUi(moneyVo);
	}
	
	@UiThread
	public void updateMyPackageMoneyUi(MoneyVo moneyVo){
		// Code 0 means success. A nonzero code toasts the server's message, and a null response
		// toasts a generic failure. In both cases the shown balance is left as it was.
		if (moneyVo!=null) {
			if(moneyVo.getCode()==0){
				 Number bMoney=moneyVo.getMoney();
				 // A null amount is shown as ￥0. An amount of 12.5 is shown as "￥12.5".
				 myMoneyTextView.setText("￥"+(bMoney==null?0:bMoney));
			}else{
				Toast.makeText(this,  moneyVo.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this,  "服务器获取数据失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Click(R.id.rightTextView)
	public void rightTextViewClick(){
		RechargeWithDrawActivity_.intent(this).start();
	}
	
	@Click(R.id.rechargeRel)
	public void rechargeRelClick(){
		ReChargeActivity_.intent(this).startForResult(REQUEST_RECHARGEWITHDRAW_STATE);
	}
	
	@Click(R.id.withDrawRel)
	public void withDrawRelClick(){
		WithDrawActivity_.intent(this).startForResult(REQUEST_RECHARGEWITHDRAW_STATE);
	}
	
	@Click(R.id.couponRel)
	public void couponRelClick(){
		CouPonListActivity_.intent(this).start();
	}

	@OnActivityResult(REQUEST_RECHARGEWITHDRAW_STATE)
	void onResultRechargeWithDraw(int resultCode) {
		// Only RESULT_OK triggers a refetch. A cancelled recharge or withdrawal keeps the current
		// figure.
		if (resultCode == RESULT_OK) {
			asyGetMyPackageMoney();
		} 
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
	}
}
