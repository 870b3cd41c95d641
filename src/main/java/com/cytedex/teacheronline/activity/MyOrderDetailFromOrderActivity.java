/*
 * Shows one order's details to the student and offers the actions its status allows: pay, cancel,
 * request a refund or write a review. The order passed as an extra supplies only its id.
 * asyGetOrderInfoDetail fetches the full order through OrderApi on a background thread, and
 * updateOrderInfoUi stores it in the shared orderInfoVo field and fills the views on the UI
 * thread. Every click handler reads that field afterwards. Cancel and refund each go through a
 * confirm dialog, a background RPC and a UI-thread result handler. A successful cancel, starting
 * payment, or a closed review reports RESULT_OK to the caller before finishing.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.api.OrderApi;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.rest.domain.vo.OrderInfoVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.model.OrderInfo;
import com.cytedex.teacheronline.util.DateUtils;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 我的订单详细 
 * 可以读取消息传递获取Id 去获取
 * */
@EActivity(R.layout.activity_iwantfinishclass)
public class MyOrderDetailFromOrderActivity extends Activity{

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.orderStatusTextView)
	public TextView orderStatusTextView;
	
	@ViewById(R.id.teacherNameTextView)
	public TextView teacherNameTextView;
	
	@ViewById(R.id.totalMoneyTwoTextView)
	public TextView totalMoneyTwoTextView;
	
	@ViewById(R.id.classAddressTextView)
	public TextView classAddressTextView;
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	@ViewById(R.id.submitPayTextView)
	public TextView submitPayTextView;
	
	@ViewById(R.id.contractPhoneTextView)
	public TextView contractPhoneTextView;
	
	@ViewById(R.id.classWayTextView)
	public TextView classWayTextView;
	
	@ViewById(R.id.shopUnitPriceTextView)
	public TextView shopUnitPriceTextView;
	
	@ViewById(R.id.orderCountTextView)
	public TextView orderCountTextView;
	
	@ViewById(R.id.orderTotleTextView)
	public TextView orderTotleTextView;
	
	@ViewById(R.id.classProgressBar)
	public ProgressBar classProgressBar;
	
	@ViewById(R.id.classHoursSituationTextView)
	public TextView classHoursSituationTextView;
	
	@ViewById(R.id.orderSnTextView)
	public TextView orderSnTextView;
	
	@ViewById(R.id.orderTimeTextView)
	public TextView orderTimeTextView;
	
	@ViewById(R.id.orderNumTextView)
	public TextView orderNumTextView;
	
	@ViewById(R.id.pointHeadImageView)
	public ImageView pointHeadImageView;
	
	@ViewById(R.id.classUseMoneyInfoTextView)
	public TextView classUseMoneyInfoTextView;
	
	@ViewById(R.id.operatingTextView)
	public TextView operatingTextView;
	
	@ViewById(R.id.cancleOrderTextView)
	public TextView cancleOrderTextView;
	
	@ViewById(R.id.lookShopInfoDetailRel)
	public RelativeLayout lookShopInfoDetailRel;
	
	@ViewById(R.id.waitPaymentLin)
	public LinearLayout waitPaymentLin;
	
	@ViewById(R.id.classConsumptionLin)
	public LinearLayout classConsumptionLin;
	
	/**
	 * Only the id of this passed order is used, to fetch fresh details. The field is then replaced
	 * by the server's copy, if one comes; later clicks read the field.
	 */
	@Extra
	public OrderInfoVo orderInfoVo;
	
	@AfterViews
	public void initAfterViews(){
		middleTitleTextView.setText("订单详情");
		// The fetch starts as soon as the views are bound. Until it returns, the views keep their
		// layout defaults.
		asyGetOrderInfoDetail();
	}
	
	@Background
	public void asyGetOrderInfoDetail(){
		OrderApi orderSvc=RpcUtils.get(OrderApi.class);
		// Reads the id of whatever orderInfoVo holds at this point, which is the passed extra on
		// the first call.
		OrderInfoVo orderInfo=orderSvc.detailOrderInfo(orderInfoVo.getId());
		updateOrderInfoUi(orderInfo);
	}
	
	/**
	 * 用服务器返回的最新订单数据替换传入的订单
	 * */
	@UiThread
	public void updateOrderInfoUi(OrderInfoVo orderInfoV){
		// A null result keeps the passed order for the clicks and leaves the views as laid out.
		if(orderInfoV!=null){
			orderInfoVo=orderInfoV;
			initOrderDetailUi(orderInfoVo);
		}
	}
	
	/**
	 * Fills every view from the given order, then sets the status text and the visibility of the
	 * action areas. The status blocks at the end run in sequence, and a later, narrower block
	 * overwrites an earlier one for the same status. So their order decides the final state: "ing"
	 * before "ing"+"apply", and "completed" before "completed"+review 0.
	 */
	public void initOrderDetailUi(OrderInfoVo orderInfoV){
		StringUtils.checkIsNullObj(orderInfoV);
		shopUnitPriceTextView.setText("单价:￥"+orderInfoV.getMoney());
		orderCountTextView.setText("数量:"+orderInfoV.getNums()+"课时");
		orderTotleTextView.setText("总价:￥"+orderInfoV.getAfterMoney());
		// When hiddenorshow is 0, the phone is masked through StringUtils.getHiddenPhone. Any
		// other value shows it in full.
		contractPhoneTextView.setText(orderInfoV.getHiddenorshow()==0 ? StringUtils.getHiddenPhone(orderInfoV.getPhone()) : orderInfoV.getPhone());
		classWayTextView.setText(orderInfoV.getClassMode());
		classAddressTextView.setText(orderInfoV.getAddress());
		// The bar's maximum is the total lesson count and its progress is the count already used.
		// With nums 10 and userTime 3, it is 30% filled.
		classProgressBar.setMax(orderInfoV.getNums());
		classProgressBar.setProgress(orderInfoV.getUserTime());
		orderSnTextView.setText("订单号："+orderInfoV.getSn());
		// addTime is turned into a string before conversion and shown as a yyyy-MM-dd date.
		orderTimeTextView.setText("下单时间："+DateUtils.TimeStamp2Date(""+orderInfoV.getAddTime(),"yyyy-MM-dd"));
		orderNumTextView.setText("数量:"+orderInfoV.getNums()+"课时");
		totalMoneyTwoTextView.setText("总价:￥"+orderInfoV.getAfterMoney());
		// The avatar path is expanded by StringUtils.getImageUrl and loaded with the shared
		// display options held in MyApplication.teacherlist.
		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(orderInfoV.getAvatar()), pointHeadImageView,MyApplication.teacherlist);
		String contactStr1="已上";
		Integer userNum=orderInfoV.getUserTime();
		String contactStr2="课时/总共";
		Integer totleNums=orderInfoV.getNums();
		String contactStr3="课时";
		// The line is built from five pieces so each can be styled separately. The span offsets
		// below are running sums of the piece lengths.
		String classHoursSituation=contactStr1+userNum+contactStr2+totleNums+contactStr3;
		SpannableString styledText = new SpannableString(classHoursSituation);
		// With userNum 3 and totleNums 10, the text is "已上3课时/总共10课时" (12 chars). The spans are
		// style5 over 0–2, style6 over 2–3, style5 over 3–8, style6 over 8–10 and style5 over
		// 10–12. The number parts' lengths come from their string forms, so multi-digit counts
		// shift every later span.
		styledText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this, R.style.style5), 0, contactStr1.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this,R.style.style6), contactStr1.length(), (contactStr1).length()+(""+userNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this, R.style.style5), (contactStr1).length()+(""+userNum).length(), (contactStr1).length()+(""+userNum).length()+contactStr2.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this,R.style.style6), (contactStr1).length()+(""+userNum).length()+contactStr2.length(),  (contactStr1).length()+(""+userNum).length()+contactStr2.length()+(""+totleNums).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this, R.style.style5), (contactStr1).length()+(""+userNum).length()+contactStr2.length()+(""+totleNums).length(),  (contactStr1).length()+(""+userNum).length()+contactStr2.length()+(""+totleNums).length()+contactStr3.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		classHoursSituationTextView.setText(styledText, TextView.BufferType.SPANNABLE);
		
		
		
		String costStr1="费用：已上";
		String useMoney="￥"+orderInfoV.getUserMoney();
		String costStr2=",剩余";
		// The remainder is computed in double, so it prints with a decimal part. If getAfterMoney
		// is 100 and getUserMoney is 40, shengYu is "￥60.0".
		String shengYu="￥"+(orderInfoV.getAfterMoney().doubleValue()-orderInfoV.getUserMoney().doubleValue());
		String costStr3=",共计";
		String afterMoney="￥"+orderInfoV.getAfterMoney();
		String costTotleInfo=costStr1+useMoney+costStr2+shengYu+costStr3+afterMoney;
		SpannableString styledcostText = new SpannableString(costTotleInfo);
		// Six spans cover the six pieces in order. With costStr1 (5 chars), "￥40" (3), ",剩余" (3),
		// "￥60.0" (5), ",共计" (3) and "￥100" (4), the ranges are 0–5 style0, 5–8 style8, 8–11
		// style0, 11–16 style7, 16–19 style0 and 19–23 style9.
		styledcostText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this, R.style.style0), 0, costStr1.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledcostText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this,R.style.style8), costStr1.length(), (costStr1).length()+(""+useMoney).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledcostText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this, R.style.style0), (costStr1).length()+(""+useMoney).length(), (costStr1).length()+(""+useMoney).length()+costStr2.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledcostText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this,R.style.style7), (costStr1).length()+(""+useMoney).length()+costStr2.length(),  (costStr1).length()+(""+useMoney).length()+costStr2.length()+(""+shengYu).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledcostText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this, R.style.style0), (costStr1).length()+(""+useMoney).length()+costStr2.length()+(""+shengYu).length(),  (costStr1).length()+(""+useMoney).length()+costStr2.length()+(""+shengYu).length()+costStr3.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledcostText.setSpan(new TextAppearanceSpan(MyOrderDetailFromOrderActivity.this, R.style.style9), (costStr1).length()+(""+useMoney).length()+costStr2.length()+(""+shengYu).length()+costStr3.length(),  (costStr1).length()+(""+useMoney).length()+costStr2.length()+(""+shengYu).length()+costStr3.length()+(""+afterMoney).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		classUseMoneyInfoTextView.setText(styledcostText, TextView.BufferType.SPANNABLE);
		
		if(!"teacher".equals(orderInfoV.getOrderCatalog())){//不是老师订单就隐藏费用信息
			classUseMoneyInfoTextView.setVisibility(View.GONE);
		}
		// Teacher orders show the name followed by subjects taken from the teacher's tags.
		// Classroom orders show the name alone. Any other catalog leaves the name view as laid
		// out.
		if("teacher".equals(orderInfoV.getOrderCatalog())){
			teacherNameTextView.setText(orderInfoV.getName()+"（"+StringUtils.getTeacherSubjects(orderInfoV.getTeacherVo().getTags(),2)+"）");
		}
		if("classroom".equals(orderInfoV.getOrderCatalog())){
			teacherNameTextView.setText(orderInfoV.getName());
		}
		/*已失效*/
		if("expired".equals(orderInfoV.getOrderStatus())){
			// An expired order hides the operating button and both the payment and consumption
			// areas, so no action is offered.
			orderStatusTextView.setText("已失效");
			operatingTextView.setVisibility(View.GONE);
			waitPaymentLin.setVisibility(View.GONE);
			classConsumptionLin.setVisibility(View.GONE);
		}
		/*待付款*/
		if("unpay".equals(orderInfoV.getOrderStatus())){
			String paytype=orderInfoV.getPaytype();
			// An unpaid order with paytype "3" gets the cash-payment label. The same test at
			// cancel time blocks cancellation for it.
			if(!"".equals(paytype)&&"3".equals(paytype)){
				orderStatusTextView.setText("待付款（现金支付）");
			}else{
				orderStatusTextView.setText("待付款");
			}
			operatingTextView.setVisibility(View.GONE);
			// Only unpaid orders show the payment area, which holds the pay and cancel controls.
			waitPaymentLin.setVisibility(View.VISIBLE);
			classConsumptionLin.setVisibility(View.GONE);
			
		}
		/*进行中*/
		if("ing".equals(orderInfoV.getOrderStatus())){
			orderStatusTextView.setText("进行中");
			// An in-progress order shows the operating button as a refund request. The block below
			// overrides this when a refund is already applied for.
			operatingTextView.setText("申请退款");
			operatingTextView.setVisibility(View.VISIBLE);
			waitPaymentLin.setVisibility(View.GONE);
			classConsumptionLin.setVisibility(View.VISIBLE);
		}
		/*待退款*/
		if("ing".equals(orderInfoV.getOrderStatus())&& "apply".equals(orderInfoV.getPaymentStatus())){
			// When paymentStatus is "apply", the refund button is hidden while the consumption
			// area stays visible.
			orderStatusTextView.setText("待退款");
			operatingTextView.setText("待退款");
			operatingTextView.setVisibility(View.GONE);
			waitPaymentLin.setVisibility(View.GONE);
			classConsumptionLin.setVisibility(View.VISIBLE);
		}
		/*已完成*/
		if("completed".equals(orderInfoV.getOrderStatus())){
			// A completed order hides the operating button unless the block below finds it still
			// unreviewed.
			orderStatusTextView.setText("已完成");
			operatingTextView.setText("已完成");
			operatingTextView.setVisibility(View.GONE);
			waitPaymentLin.setVisibility(View.GONE);
			classConsumptionLin.setVisibility(View.VISIBLE);
		}
		/*待评论*/
		if("completed".equals(orderInfoV.getOrderStatus())&&orderInfoV.getReview()==0){
			// A completed order with review 0 overrides the block above and turns the operating
			// button into a review entry.
			orderStatusTextView.setText("待评论");
			operatingTextView.setText("我要评论");
			// This state and in-progress (申请退款) show the operating button.
			operatingTextView.setVisibility(View.VISIBLE);
			waitPaymentLin.setVisibility(View.GONE);
			classConsumptionLin.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * 查看老师或者教室具体详情
	 * 
	 * */
	@Click(R.id.lookShopInfoDetailRel)
	public void lookShopInfoDetailRelClick(){
		// The two objects are checked independently. If both are set, both detail screens are
		// started. Each screen gets a fresh object carrying only the id.
		TeacherVo tVo=orderInfoVo.getTeacherVo();
		ClassRoomVo cVo=orderInfoVo.getClassRoomVo();
		if(tVo!=null){
			TeacherVo teacherVo=new TeacherVo();
			teacherVo.setId(tVo.getId());
			TeacherDetailActivity_.intent(this).teacherVo(teacherVo).start();
		}
		if(cVo!=null){
			ClassRoomVo classRoomVo=new ClassRoomVo();
			classRoomVo.setId(cVo.getId());
			SmallClassDetailActivity_.intent(this).classRoomVo(classRoomVo).start();
		}
	}
	
	
	@Click(R.id.operatingTextView)
	public void operatingTextViewClick(){
		/*进行中*/
		if("ing".equals(orderInfoVo.getOrderStatus())){
			reqeustRefundalertDialog();
		}
		
		/* 如果没有评论过，用户有权限评论*/
		if("completed".equals(orderInfoVo.getOrderStatus())&&orderInfoVo.getReview()==0){
			// Request code 1 ties this launch to onResultComment.
			IWantCommentActivity_.intent(this).orderInfoVo(orderInfoVo).startForResult(1);
		}		
		
	}
	@OnActivityResult(1)
	void onResultComment(int resultCode,@OnActivityResult.Extra("closeComment") boolean closeComment) {
		if(resultCode == 1){
			if(closeComment){
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	
	@Click(R.id.cancleOrderTextView)
	public void cancleOrderTextViewClick(){
		/*待付款*/
		if("unpay".equals(orderInfoVo.getOrderStatus())){
			String paytype=orderInfoVo.getPaytype();
			if(!"".equals(paytype)&&"3".equals(paytype)){
				Toast.makeText(MyOrderDetailFromOrderActivity.this,  "亲，您不能取消订单，请联系客服人员", Toast.LENGTH_LONG).show();
				return;
			}
		}
		cancleOrderalertDialog();
	}
	
	
	
	/**
	 * Confirming dismisses the dialog and starts the background cancel. The negative button only
	 * dismisses it.
	 */
	public void cancleOrderalertDialog() {  
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setMessage("确认取消订单吗？"); 
		builder.setTitle("提示"); 
		builder.setPositiveButton("确认", 
                new DialogInterface.OnClickListener() {                    
                    @Override 
                    public void onClick(DialogInterface dialog, int which) { 
                        dialog.dismiss(); 
                        asyCancleOrder();
                    } 
                }); 
		builder.setNegativeButton("取消", 
                new  DialogInterface.OnClickListener() { 
                    @Override 
                    public void onClick(DialogInterface dialog, int which) { 
                        dialog.dismiss(); 
                    } 
                }); 
		builder.create().show(); 
    }
	
	/**
	 * 取消订单
	 * 
	 * */
	@Background
	public void asyCancleOrder(){
		// Uses the id of the order held in orderInfoVo, which is the refreshed copy once the fetch
		// has succeeded.
		BaseVo baseVo=RpcUtils.get(OrderApi.class).cancelOrder(orderInfoVo.getId());
		updateAsyCancleOrderUi(baseVo);
	}
	
	@UiThread
	public void updateAsyCancleOrderUi(BaseVo baseVo){
		// A null response shows nothing and leaves the screen open. A nonzero code toasts the
		// server's message.
		if(baseVo!=null){
			if(baseVo.getCode()==0){
				Toast.makeText(MyOrderDetailFromOrderActivity.this,  "取消订单成功", Toast.LENGTH_SHORT).show();
				// RESULT_OK is set before finishing so the caller learns that the order changed.
				setResult(RESULT_OK);
				finish();
			}else{
				Toast.makeText(MyOrderDetailFromOrderActivity.this,  baseVo.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	/*********************************************
	 * 我的订单订单支付按钮
	 * 
	 * */
	@Click(R.id.submitPayTextView)
	public void submitPayTextViewClick(){
		// Only id, number, name and the after-discount total are handed to the payment screen,
		// along with payFromWhere 2.
		OrderInfo orderInfo=new OrderInfo();
    	orderInfo.setOrderId(orderInfoVo.getId());
    	orderInfo.setOrderNo(orderInfoVo.getSn());
    	orderInfo.setOrderName(orderInfoVo.getName());
    	orderInfo.setMoney(orderInfoVo.getAfterMoney());
    	MyOrderPayByActivity_.intent(this).payFromWhere(2).orderInfo(orderInfo).start();
    	// This screen closes with RESULT_OK right after starting payment, so returning from
    	// payment does not land back here.
    	setResult(RESULT_OK);
    	finish();
	}
	

	/**
	 * Confirming dismisses the dialog and starts the background refund request. The negative
	 * button only dismisses it.
	 */
	public void reqeustRefundalertDialog() {  
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setMessage("确认申请退款吗？"); 
		builder.setTitle("提示"); 
		builder.setPositiveButton("确认", 
                new DialogInterface.OnClickListener() {                    
                    @Override 
                    public void onClick(DialogInterface dialog, int which) { 
                        dialog.dismiss(); 
                        asyRequestRefund();
                    } 
                }); 
		builder.setNegativeButton("取消", 
                new  DialogInterface.OnClickListener() { 
                    @Override 
                    public void onClick(DialogInterface dialog, int which) { 
                        dialog.dismiss(); 
                    } 
                }); 
		builder.create().show(); 
    }
	
	/**
	 * 
	 * 申请退款
	 * 
	 * */
	@Background
	public void asyRequestRefund(){
		// Sends the refund request for the current order id on a background thread. The reply goes
		// to updateAsyRequestRefundUi.
		BaseVo baseVo=RpcUtils.get(OrderApi.class).applyRefund(orderInfoVo.getId());
		updateAsyRequestRefundUi(baseVo);
	}
	
	@UiThread
	public void updateAsyRequestRefundUi(BaseVo baseVo){
		if(baseVo!=null){
			if(baseVo.getCode()==0){
				Toast.makeText(MyOrderDetailFromOrderActivity.this,  "申请退款成功", Toast.LENGTH_SHORT).show();
				// Success finishes without calling setResult, so the caller gets RESULT_CANCELED
				// unless a result was set earlier.
				finish();
			}else{
				Toast.makeText(MyOrderDetailFromOrderActivity.this,  baseVo.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
	}
}
