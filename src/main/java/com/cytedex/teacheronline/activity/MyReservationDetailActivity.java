/*
 * Shows one booking passed in as the subscribeVo extra and lets the user cancel it while it is
 * still waiting. initAfterViews fills the status, ranks, dates, place, phone, notes and teacher
 * summary straight from that object, and only status "0" shows the bottom bar that holds the
 * cancel control. Cancelling goes from a confirm dialog to a background server call and back to
 * the UI thread, which closes the screen with RESULT_OK on success. The teacher row opens the
 * teacher detail screen with only the teacher id.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.api.SubscribeApi;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.vo.SubscribeVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.DateUtils;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 我的预约单详情
 */
@EActivity(R.layout.activity_myreservationdetail)
public class MyReservationDetailActivity extends Activity {

	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.reservationStateTextView)
	public TextView reservationStateTextView;//预约状态
	
	@ViewById(R.id.gradeRankTextView)
	public TextView gradeRankTextView;//年级名次
	
	@ViewById(R.id.classRankTextView)
	public TextView classRankTextView;//班级排名
	
	@ViewById(R.id.reservationDateTextView)
	public TextView reservationDateTextView;//预约日期
	
	@ViewById(R.id.reservationTimeTextView)
	public TextView reservationTimeTextView;//预约时间
	
	@ViewById(R.id.expectClassAddressTextView)
	public TextView expectClassAddressTextView;//期望上课地点
	
	@ViewById(R.id.contactPhoneTextView)
	public TextView contactPhoneTextView;//联系电话
	
	@ViewById(R.id.remarkTextView)
	public TextView remarkTextView;//备注信息
	
	@ViewById(R.id.reservationNumberTextView)
	public TextView reservationNumberTextView;//预约编号
	
	@ViewById(R.id.reservationTime1TextView)
	public TextView reservationTime1TextView;//预约时间
	
	@ViewById(R.id.cancleReservationTextView)
	public TextView cancleReservationTextView;//取消预约
	
	@ViewById(R.id.lookTeacherInfoRel)
	public RelativeLayout lookTeacherInfoRel;//查看老师信息
	
	@ViewById(R.id.pointHeadImageView)
	public ImageView pointHeadImageView;//查看老师头像
	
	//老师基本信息
	@ViewById(R.id.teacherNameTextView)
	public TextView teacherNameTextView;//老师姓名
	
	@ViewById(R.id.teacherSubjectTextView)
	public TextView teacherSubjectTextView;//老师授课科目
	
	@ViewById(R.id.compScoreRatingBar)
	public RatingBar compScoreRatingBar;
	
	@ViewById(R.id.compSortTextView)
	public TextView compSortTextView;
	
	@ViewById(R.id.teachingStudentNumTextView)
	public TextView teachingStudentNumTextView;
	
	@Extra
	public int reservationDetailType;//页面来源类型
	
	/**
	 * Must be supplied by the caller: initAfterViews and every handler here dereference it without
	 * a null check.
	 */
	@Extra
	public SubscribeVo subscribeVo;//预约信息
	
	
	/**
	 * Holds the cancel control; only bookings in status "0" make it visible.
	 */
	@ViewById(R.id.bottomLin)
	public LinearLayout bottomLin;//底部线性布局
	
	
	@AfterViews
	public void initAfterViews(){
		middleTitleTextView.setText("我的预约单详情");
		// Status checks use string equality, so null or any value other than "0", "1" or "2"
		// leaves the bar and the state text as the layout defines them.
		String status = subscribeVo.getStatus();//0未接收,1已接收,2已经完成
		if("0".equals(status)){//等待接收
			bottomLin.setVisibility(View.VISIBLE);
			reservationStateTextView.setText("待接收");
		}
		if("1".equals(status)){//已接收
			bottomLin.setVisibility(View.GONE);
			reservationStateTextView.setText("已接收");
		}
		if("2".equals(status)){//已经完成
			bottomLin.setVisibility(View.GONE);
			reservationStateTextView.setText("已完成");
		}
		
		gradeRankTextView.setText(subscribeVo.getGranking());//年级名次
		classRankTextView.setText(subscribeVo.getCranking());//班级名次
		
		// The timestamp is turned into a string before formatting; the same date appears twice,
		// plain here and with a prefix in reservationTime1TextView.
		reservationDateTextView.setText(DateUtils.TimeStamp2Date(""+subscribeVo.getSubscribedatetime(), "yyyy-MM-dd"));//预约日期
		reservationTimeTextView.setText(subscribeVo.getSubscribedistrict());//预约时间
		expectClassAddressTextView.setText(subscribeVo.getExpectedclass());//期望上课地点
		contactPhoneTextView.setText(subscribeVo.getPhone());//联系电话
		remarkTextView.setText("备注信息："+ subscribeVo.getDemo());//备注信息
		
		reservationNumberTextView.setText("预约编号："+ subscribeVo.getSn());//预约编号
		reservationTime1TextView.setText("预约时间："+DateUtils.TimeStamp2Date(""+subscribeVo.getSubscribedatetime(), "yyyy-MM-dd"));//预约时间
		
		TeacherVo teacherVo = subscribeVo.getTeacherVo();
		StringUtils.checkIsNullObj(teacherVo);
		// Teacher views are filled only when a teacher is attached; otherwise they keep their
		// layout contents.
		if(teacherVo != null){
			//展示老师基本信息
			ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(teacherVo.getAvatar()),pointHeadImageView,MyApplication.teacherlist);
			
			teacherNameTextView.setText(teacherVo.getName() + "（"+ StringUtils.getTeacherSubjects(teacherVo.getTags(),2)  +"）");
			teacherSubjectTextView.setText(teacherVo.getSubject());
			compScoreRatingBar.setRating(teacherVo.getScore());
			// One score drives both the rating bar and the text, so a score of 4.5 shows as 4.5分.
			compSortTextView.setText(teacherVo.getScore() + "分");
			
			// The student count is the sum of two teacher counters; for example, getTeachings 12
			// and getTeachlast 30 give 学生：42人.
			teachingStudentNumTextView.setText("学生：" + (teacherVo.getTeachings().intValue() + teacherVo.getTeachlast().intValue()) + "人");
		}
	}
	
	
	/**
	 * 查看老师详情
	 */
	@Click(R.id.lookTeacherInfoRel)
	public void lookTeacherInfoRelClick(){
		TeacherVo teacherVo = new TeacherVo();
		// Only the teacher id is passed to the detail screen. A booking with no teacher opens none.
		if (subscribeVo.getTeacherVo() == null) {
			return;
		}
		teacherVo.setId(subscribeVo.getTeacherVo().getId());
		// The generated builder puts the id-only TeacherVo into the intent extras and starts the
		// detail screen.
		TeacherDetailActivity_.intent(this).teacherVo(teacherVo).start();
	}
	
	/**
	 * 取消预约
	 */
	@Click(R.id.cancleReservationTextView)
	public void cancleReservationTextViewClick(){
		// Tapping 取消预约 asks for confirmation. Only the positive button starts the cancel
		// request.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认取消此次预约吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				cancleReservation();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * Runs on a worker thread through AndroidAnnotations, so the server call stays off the UI
	 * thread; its result is handed to updateCancleReservation, which is posted back to the UI
	 * thread.
	 */
	@Background
	public void cancleReservation(){
		SubscribeApi subscribeApi = RpcUtils.get(SubscribeApi.class);
		BaseVo baseVo = subscribeApi.cancelSub(subscribeVo.getId());
		updateCancleReservation(baseVo);
	}
	/**
	 * Code 0 shows a toast, reports RESULT_OK to a caller that started this screen for a result,
	 * and closes. Any other code shows the server message and keeps the screen open, and a null
	 * result does nothing.
	 */
	@UiThread
	public void updateCancleReservation(BaseVo baseVo){
		if(baseVo != null){
			if(baseVo.getCode() == 0){//取消预约单成功
				Toast.makeText(this, "取消预约单成功", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			}else{
				Toast.makeText(this, baseVo.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	
	/**
	 * 返回
	 */
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
		
	}
}
