/*
 * Shows a booking form for one teacher passed in as an intent extra. It displays the teacher's
 * profile and pre-fills phone and address from the saved student login. The user picks a date in a
 * dialog and picks a time slot, grade rank and class rank from drop-down popups. Each picker
 * writes its choice into a TextView, and submit reads the values back from those views. Submit
 * checks the form, opens the login screen if no student is known, or else sends a SubscribeDto on
 * a background thread and shows the result on the UI thread.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.api.SubscribeApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.SubscribeDto;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.CompSortAdapter;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.MyListView;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

//课程预约
@EActivity(R.layout.activity_reservationlisition)
public class ReservationLisitionActivity extends Activity {
	
	/**
	 * Request code used both when starting LoginActivity_ from submit and when matching its result
	 * in onResultLogin.
	 */
	public static final int REQUEST_LOGIN_STATE = 1;

    @ViewById(R.id.backImageView)
    public ImageView backImageView;
    
    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;
    
    @ViewById(R.id.selectDateRankRel)
    public RelativeLayout selectDateRankRel;
    
    @ViewById(R.id.selectDateRankTextView)
    public TextView selectDateRankTextView;
    
    @ViewById(R.id.selectTimeRankRel)
    public RelativeLayout selectTimeRankRel;
    
    @ViewById(R.id.selectTimeRankTextView)
    public TextView selectTimeRankTextView;

    @ViewById(R.id.selectGradeRankRel)
    public RelativeLayout selectGradeRankRel;
    
    @ViewById(R.id.gradeRankTextView)
    public TextView gradeRankTextView;
    
    @ViewById(R.id.selectClassRankRel)
    public RelativeLayout selectClassRankRel;
    
    @ViewById(R.id.classRankTextView)
    public TextView classRankTextView;

    @ViewById(R.id.pointHeadImageView)
    public ImageView pointHeadImageView;
    
    @ViewById(R.id.teacherNameTextView)
    public TextView teacherNameTextView;
    
    @ViewById(R.id.subjectTextView)
    public TextView subjectTextView;
    
    @ViewById(R.id.teachingStudentNumTextView)
    public TextView teachingStudentNumTextView;
    
    @ViewById(R.id.compScoreRatingBar)
    public RatingBar compScoreRatingBar;
    
    @ViewById(R.id.compScore1TextView)
    public TextView compScore1TextView;
    
    @ViewById(R.id.classHourMoneyTextView)
    public TextView classHourMoneyTextView;
    
    @ViewById(R.id.gradeImageView)
    public ImageView gradeImageView;
    
    @ViewById(R.id.classImageView)
    public ImageView classImageView;
    
    @ViewById(R.id.lookShopDetailRel)
    public RelativeLayout lookShopDetailRel;

    @ViewById(R.id.classAddressEditText)
    public EditText classAddressEditText;
    
    @ViewById(R.id.phoneNumEditText)
    public EditText phoneNumEditText;
    
    @ViewById(R.id.remarkEditText)
    public EditText remarkEditText;
    
    @ViewById(R.id.submitReservationTextView)
    public TextView submitReservationTextView;
    
    @ViewById(R.id.allowRecommendOtherTeacherCheckBox)
    public CheckBox allowRecommendOtherTeacherCheckBox;
	
	/**
	 * Each popup stays null until its row is first tapped. It is then created once by its
	 * getXxxPopWindow method and reused for the rest of the activity's life.
	 */
	private PopupWindow gradeRankListpopWindow;
	private PopupWindow classRankListpopWindow;
	private PopupWindow timeRankListpopWindow;
	
	/**
	 * Each array is both the list shown in a popup and the source of the default text, since index
	 * 0 is written into the matching TextView at start-up.
	 */
	private String[] gradeRankArr=new String[]{"年级排名靠前","年级排名靠中","年级排名靠后"};
	private String[] classRankArr=new String[]{"班级排名靠前","班级排名靠中","班级排名靠后"};
	/**
	 * The chosen slot label is sent to the server unchanged as subscribedistrict.
	 */
	private String[] timeRankArr=new String[]{"08:00-10:00","10:00-12:00","14:00-16:00","16:00-18:00","18:00-20:00"};
	
	private CompSortAdapter gradeRankListAdapter;
	private CompSortAdapter classRankListAdapter;
	private CompSortAdapter timeRankListAdapter;
	
	private MyListView gradeRankListView;
	private MyListView classRankListView;
	private MyListView timeRankListView;

	/**
	 * Injected from the launching intent. Its id goes into the DTO, and the same object is
	 * forwarded to the teacher detail screen.
	 */
	@Extra
	public TeacherVo teacherVo;
	
	/**
	 * Null means no student is logged in, and submit then routes to the login screen. It is loaded
	 * from SharedPreUtil at start-up and replaced by onResultLogin.
	 */
	private StudentLoginVo studentLoginVo;
	/**
	 * Whether a date was chosen is decided by this flag, not by the date TextView's text. Only the
	 * dialog's confirm button sets it to true.
	 */
	private boolean isSelectDateRank=false;
	
	@AfterViews
	public void initAfterViews() {
		middleTitleTextView.setText("课程预约");
		// Must be loaded before initReservationShopDetailUi, which reads it to pre-fill the phone
		// and address fields.
		studentLoginVo=SharedPreUtil.getInstance().getStudentLoginVo();
		gradeRankListAdapter=new CompSortAdapter(this,gradeRankArr);
		classRankListAdapter=new CompSortAdapter(this,classRankArr);
		timeRankListAdapter=new CompSortAdapter(this,timeRankArr);
		initReservationShopDetailUi();
		// Showing the first option of each list means submit always has a grade rank, class rank
		// and time slot, even if the user never opens a popup.
		gradeRankTextView.setText(gradeRankArr[0]);
		classRankTextView.setText(classRankArr[0]);
		selectTimeRankTextView.setText(timeRankArr[0]);
	}
	
	
	public void initReservationShopDetailUi() {
		StringUtils.checkIsNullObj(teacherVo);
		// The avatar path is turned into a full URL by StringUtils.getImageUrl, and ImageLoader
		// fills the view asynchronously using the shared user display options.
		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(teacherVo.getAvatar()), pointHeadImageView, MyApplication.useroptions);
		teacherNameTextView.setText(teacherVo.getName());
		subjectTextView.setText(teacherVo.getSubject());
		// For example, a money value of 120 is shown as ￥120/课时.
		classHourMoneyTextView.setText("￥"+teacherVo.getMoney()+"/课时");
		compScore1TextView.setText(teacherVo.getScore()+"分");
		// The numeric score drives both the text above and the star rating.
		compScoreRatingBar.setRating(teacherVo.getScore());
		teachingStudentNumTextView.setText("学生:"+teacherVo.getTeachings()+"人");
		// With no saved login, the phone and address fields keep whatever the layout gives them.
		if(studentLoginVo!=null){
			phoneNumEditText.setText(studentLoginVo.getPhone());
			classAddressEditText.setText(studentLoginVo.getAddress());
		}
		
	}
	
	
	@Click(R.id.selectDateRankRel)
	public void selectDateRankRelClick(){
		
		// The dialog uses its own layout with separate cancel and confirm TextViews, so dismissal
		// is handled by the listeners below rather than by dialog buttons.
		final AlertDialog alertDialog=new AlertDialog.Builder(ReservationLisitionActivity.this).create();
		View mView=LayoutInflater.from(ReservationLisitionActivity.this).inflate(R.layout.select_date_layout, null);
		final DatePicker datePicker=(DatePicker) mView.findViewById(R.id.datePicker);
		// The minimum is midnight today, so days before today are blocked while today itself stays
		// selectable.
		datePicker.setMinDate(getTimesmorning());
		TextView cancleTextView=(TextView) mView.findViewById(R.id.cancleTextView);
		TextView yesTextView=(TextView) mView.findViewById(R.id.yesTextView);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setView(mView);
		alertDialog.show();
		
		WindowManager wm = this.getWindowManager();
	    Display disp = wm.getDefaultDisplay();
	    WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
	    // The dialog is sized to the display width minus 30 pixels, so a 1080-pixel-wide screen
	    // gives a 1050-pixel dialog.
	    lp.width = disp.getWidth() - 30;//设置宽度
	    alertDialog.getWindow().setAttributes(lp);
	    cancleTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
	    
	    yesTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
				// DatePicker months are zero-based, hence the +1. Numbers are not zero-padded, so
				// month index 0 and day 7 produce text ending in -1-7.
				selectDateRankTextView.setText(datePicker.getYear()+"-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth());
				isSelectDateRank=true;
			}
		});
	    
	    
	}
	
	/**
	 * Clears the hour, minute, second and millisecond of the current time in the default time
	 * zone, returning the epoch milliseconds for the start of today.
	 */
	public static long getTimesmorning() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);// 小时
		cal.set(Calendar.SECOND, 0);// 秒
		cal.set(Calendar.MINUTE, 0);// 分
		cal.set(Calendar.MILLISECOND, 0);// 毫秒
		return cal.getTimeInMillis();
	}

	
	/**
	 * Only the first call creates the window, using the pv given then; later calls return the
	 * cached window and ignore their argument. The window fills the parent and is created
	 * non-focusable.
	 */
	public PopupWindow getTimeRankListPopWindow(View pv) {
		if (timeRankListpopWindow == null) {
			timeRankListpopWindow = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
			return timeRankListpopWindow;
		} else {
			return timeRankListpopWindow;
		}
	}
	
	@Click(R.id.selectTimeRankRel)
	public void selectTimeRankRelClick(){
		// A fresh content view is inflated on every tap of the row.
		View timeRankPv = LayoutInflater.from(ReservationLisitionActivity.this).inflate(R.layout.fragment_smallclass_compsort, null);
		LinearLayout bottomBgLin=(LinearLayout) timeRankPv.findViewById(R.id.bottomBgLin);
		timeRankListpopWindow=getTimeRankListPopWindow(timeRankPv);
		// Touching the background area closes the popup. Returning false leaves the touch event
		// unconsumed.
		bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				closePopupWindow(timeRankListpopWindow);
				return false;
			}
		});
		// Acts as a toggle: tapping the row while the popup is showing dismisses it instead of
		// reopening it.
		isShowOrHidePopupWindow(timeRankListpopWindow,selectTimeRankRel);
		initTimeRankViewData(timeRankPv);
	}

	public void initTimeRankViewData(View timeRankPv) {
		timeRankListView=(MyListView) timeRankPv.findViewById(R.id.dropDownSelectListView);
		timeRankListView.setAdapter(timeRankListAdapter);
		timeRankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int postion, long arg3) {
				// The adapter records the picked index and is invalidated so it can redraw the
				// selection. The popup then closes and the label is copied into the TextView that
				// submit reads.
				timeRankListAdapter.setSelectedPosition(postion);
				timeRankListAdapter.notifyDataSetInvalidated();
				closePopupWindow(timeRankListpopWindow);
				selectTimeRankTextView.setText(timeRankListAdapter.getItem(postion));
			}
		});
		
	}
	
	/**
	 * Grade rank uses the same inflate, cache, toggle and bind sequence as the time slot row.
	 */
	@Click(R.id.selectGradeRankRel)
	public void selectGradeRankRelClick(){
		View gradeRankPv = LayoutInflater.from(ReservationLisitionActivity.this).inflate(R.layout.fragment_smallclass_compsort, null);
		LinearLayout bottomBgLin=(LinearLayout) gradeRankPv.findViewById(R.id.bottomBgLin);
		gradeRankListpopWindow=getGradeRankListPopWindow(gradeRankPv);
		bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				closePopupWindow(gradeRankListpopWindow);
				return false;
			}
		});
		isShowOrHidePopupWindow(gradeRankListpopWindow,selectGradeRankRel);
		initGradeRankViewData(gradeRankPv);
	}


	/**
	 * Same create-once caching as the time slot popup; pv is used only on the first call.
	 */
	public PopupWindow getGradeRankListPopWindow(View pv) {
		if (gradeRankListpopWindow == null) {
			gradeRankListpopWindow = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
			return gradeRankListpopWindow;
		} else {
			return gradeRankListpopWindow;
		}
	}
	
	public void initGradeRankViewData(View gradeRankPv) {
		gradeRankListView=(MyListView) gradeRankPv.findViewById(R.id.dropDownSelectListView);
		gradeRankListView.setAdapter(gradeRankListAdapter);
		gradeRankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int postion, long arg3) {
				gradeRankListAdapter.setSelectedPosition(postion);
				gradeRankListAdapter.notifyDataSetInvalidated();
				closePopupWindow(gradeRankListpopWindow);
				gradeRankTextView.setText(gradeRankListAdapter.getItem(postion));
			}
		});
	}
	
	
	/**
	 * Class rank follows the same sequence as the grade rank row, with its own popup, adapter and
	 * TextView.
	 */
	@Click(R.id.selectClassRankRel)
	public void selectClassRankRelClick(){
		View classRankPv = LayoutInflater.from(ReservationLisitionActivity.this).inflate(R.layout.fragment_smallclass_compsort, null);
		LinearLayout bottomBgLin=(LinearLayout) classRankPv.findViewById(R.id.bottomBgLin);
		classRankListpopWindow=getClassRankListPopWindow(classRankPv);
		bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				closePopupWindow(classRankListpopWindow);
				return false;
			}
		});
		isShowOrHidePopupWindow(classRankListpopWindow,selectClassRankRel);
		initClassRankViewData(classRankPv);
	}

	/**
	 * Same create-once caching; pv is used only on the first call.
	 */
	public PopupWindow getClassRankListPopWindow(View pv) {
		if (classRankListpopWindow == null) {
			classRankListpopWindow = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
			return classRankListpopWindow;
		} else {
			return classRankListpopWindow;
		}
		
	}

	public void initClassRankViewData(View classRankPv) {
		classRankListView=(MyListView) classRankPv.findViewById(R.id.dropDownSelectListView);
		classRankListView.setAdapter(classRankListAdapter);
		classRankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int postion, long arg3) {
				classRankListAdapter.setSelectedPosition(postion);
				classRankListAdapter.notifyDataSetInvalidated();
				closePopupWindow(classRankListpopWindow);
				classRankTextView.setText(classRankListAdapter.getItem(postion));
			}
		});
	}

	/**
	 * Does nothing for a null window; otherwise it opens the popup 5 pixels below the anchor row,
	 * or closes it if already showing.
	 */
	private void isShowOrHidePopupWindow(PopupWindow pWindow,RelativeLayout showAsDropView) {
		if (null != pWindow) {
			if(pWindow.isShowing()){
				pWindow.dismiss();
			} else {
				pWindow.showAsDropDown(showAsDropView, 0,5);
			}
		}
	}
	
	/**
	 * Does nothing when the window is null or already hidden, so the background-touch and
	 * item-click handlers can both call it.
	 */
	private void closePopupWindow(PopupWindow pWindow){
		if (null != pWindow && pWindow.isShowing()) {
			pWindow.dismiss();
		}
	}
	
	//查看老师详情
	@Click(R.id.lookShopDetailRel)
	public void lookShopDetailRelClick(){
		// Opens the detail screen through the generated intent builder, passing the same
		// TeacherVo.
		TeacherDetailActivity_.intent(this).teacherVo(teacherVo).start();
	}
	
	
	//提交预约信息
	@Click(R.id.submitReservationTextView)
	public void submitReservationTextViewClick() {
		// All values come from the on-screen views, so what the user sees is exactly what gets
		// sent.
		String gradeRank=gradeRankTextView.getText().toString();
		String classRank=classRankTextView.getText().toString();
		String dateRank=selectDateRankTextView.getText().toString();
		String timeRank=selectTimeRankTextView.getText().toString();
		String classAddress=classAddressEditText.getText().toString();
		String phoneNum=phoneNumEditText.getText().toString();
		String remark=remarkEditText.getText().toString();
		boolean allowRecomendTeacher=false;
		if(allowRecommendOtherTeacherCheckBox.isChecked()){
			allowRecomendTeacher=true;
		}
		// Checks run in a fixed order and only the first failure is reported. For example, an
		// empty phone number with no date chosen shows only the date message. The login check
		// comes last, so the form is complete before the user is sent to log in.
		if(!isSelectDateRank){
			Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
		} else if(TextUtils.isEmpty(classAddress)){
			Toast.makeText(this, "请填写期望上课地址", Toast.LENGTH_SHORT).show();
		} else if(TextUtils.isEmpty(phoneNum)){
			Toast.makeText(this, "请填写你的手机号", Toast.LENGTH_SHORT).show();
		} else if(!StringUtils.isMobileNum(phoneNum)){
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		} else if(studentLoginVo==null){
			// Nothing is submitted here. After a successful login, onResultLogin overwrites phone
			// and address with the account's values, and the user must tap submit again.
			LoginActivity_.intent(this).startForResult(REQUEST_LOGIN_STATE);
		} else {
			// Field mapping: the date text goes to subscribedatetime, the time slot to
			// subscribedistrict, the address to expectedclass and the remark to demo.
			SubscribeDto subscribeDto=new SubscribeDto();
			subscribeDto.setTeacherid(teacherVo.getId());
			subscribeDto.setStudentid(studentLoginVo.getId());
			subscribeDto.setGranking(gradeRank);
			subscribeDto.setCranking(classRank);
			subscribeDto.setSubscribedatetime(dateRank);
			subscribeDto.setSubscribedistrict(timeRank);
			subscribeDto.setExpectedclass(classAddress);
			subscribeDto.setPhone(phoneNum);
			subscribeDto.setDemo(remark);
			subscribeDto.setAllowrecommend(allowRecomendTeacher);
			asySubmitReservationData(subscribeDto);
		}
	}
	
	/**
	 * AndroidAnnotations runs this on a background thread, so the blocking RPC call stays off the
	 * main thread.
	 */
	@Background
	public void asySubmitReservationData(SubscribeDto subscribeDto) {
		BaseVo baseVo=RpcUtils.get(SubscribeApi.class).subscribe(subscribeDto);
		// Hands the response to a @UiThread method, which posts it back to the main thread before
		// touching any views.
		updateReservationUi(baseVo);
	}
	
	@UiThread
	public void updateReservationUi(BaseVo baseVo) {
		// A code of 0 means success and closes the screen. Any other code shows the server's
		// message and keeps the form open for another try.
		if(baseVo.getCode()==0){
			Toast.makeText(this, "预约成功，稍后我们会联系您", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, baseVo.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Only a RESULT_OK with a non-null student replaces the pre-filled fields. A cancelled login
	 * leaves studentLoginVo null, so the next submit opens the login screen again.
	 */
	@OnActivityResult(REQUEST_LOGIN_STATE)
    void onResultLogin(int resultCode, @OnActivityResult.Extra("studentLoginVo") StudentLoginVo stuInfo) {
        if (resultCode == RESULT_OK) {
        	studentLoginVo = stuInfo;
        	if(studentLoginVo!=null){
        		phoneNumEditText.setText(studentLoginVo.getPhone());
    			classAddressEditText.setText(studentLoginVo.getAddress());
        	}
        }
    }
	
	/**
	 * The title bar's back image simply finishes the activity without saving the form.
	 */
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
	}

}
