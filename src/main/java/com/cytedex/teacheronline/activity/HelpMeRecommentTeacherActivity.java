/*
 * Runs a "recommend me a teacher" request form. Two groups of radio buttons, built in rows of
 * three, record one teacher feature and one student feature. Three drop-down popups fill in grade,
 * subject and price, and the stored login fills in name and phone. On submit the fields are
 * checked in a fixed order, then sent by a background RPC call. The reply comes back on the UI
 * thread, and the screen closes only when the reply code is 0.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.RecommendApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.vo.RecommendVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.CompSortAdapter;
import com.cytedex.teacheronline.model.RadioButtonInfo;
import com.cytedex.teacheronline.model.RaidoButtonUi;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.MyListView;
import com.cytedex.teacheronline.widget.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_helpmerecommentteacher)
public class HelpMeRecommentTeacherActivity extends Activity{
	@ViewById(R.id.teacherFeatureMyRadioGroup)
	public MyRadioGroup teacherFeatureMyRadioGroup;
	@ViewById(R.id.studentFeatureMyRadioGroup)
	public MyRadioGroup studentFeatureMyRadioGroup;
	@ViewById(R.id.yesRecommendTeacherTextView)
	public TextView yesRecommendTeacherTextView;
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	@ViewById(R.id.gradeRel)
	public RelativeLayout gradeRel;
	@ViewById(R.id.subjectRel)
	public RelativeLayout subjectRel;
	@ViewById(R.id.priceRel)
	public RelativeLayout priceRel;
	@ViewById(R.id.gradeTextView)
	public TextView gradeTextView;
	@ViewById(R.id.subjectTextView)
	public TextView subjectTextView;
	@ViewById(R.id.priceTextView)
	public TextView priceTextView;
	@ViewById(R.id.schoolEditText)
	public EditText schoolEditText;
	@ViewById(R.id.nameEditText)
	public TextView nameEditText;
	@ViewById(R.id.phoneNumEditText)
	public TextView phoneNumEditText;
	/**
	 * Read once in initAfterViews; it stays null when no login is stored.
	 */
	private StudentLoginVo studentLoginVo;
	
	/**
	 * Each popup is created lazily on the first click of its row and then reused for the life of
	 * the activity.
	 */
	private PopupWindow gradeListpopWindow;
	private PopupWindow subjectListpopWindow;
	private PopupWindow priceListpopWindow;
	private MyListView gradeListView;
	private MyListView subjectListView;
	private MyListView priceListView;
	private CompSortAdapter gradeListAdapter;
	private CompSortAdapter subjectListAdapter;
	private CompSortAdapter priceListAdapter;
	/**
	 * Starts as the first teacher title, so a submit with no button checked still sends that
	 * value.
	 */
	private String teacherFeature="擅长拔高";
	/**
	 * Starts as the first student title, for the same reason as teacherFeature.
	 */
	private String studentFeature="游戏达人";
	/**
	 * These arrays back the three adapters, so a list position is an index into them; priceList[0]
	 * is also the fallback price at submit.
	 */
	private String[] gradeList={"小学一年级","小学二年级","小学三年级","小学四年级","小学五年级","小学六年级","初中一年级","初中二年级","初中三年级","高中一年级","高中二年级","高中三年级"};
	private String[] subjectList={"语文","数学","英语","政治","化学","物理","生物","地理","历史"};
	private String[] priceList={"50-100","100-150","150-200","200-400","400以上"};
	/**
	 * Set only by a list-item click and never reset, so once true a field stays accepted even if
	 * the popup is reopened and closed without a pick.
	 */
	private boolean selectGrade=false;
	private boolean selectSubject=false;
	private boolean selectPrice=false;
	
	/**
	 * Static, so it is shared by every instance of this activity; getTeacherFeatureList empties it
	 * on each call.
	 */
	public static List<String> teacherList=new ArrayList<String>();
	
	 @AfterViews
	 public void initAfterViews(){
	    middleTitleTextView.setText("帮我推荐老师");
	    studentLoginVo=SharedPreUtil.getInstance().getStudentLoginVo();//登录的学生信息
	   
	    //老师特性
	    List<RadioButtonInfo> teacherFerture=getTeacherFeatureList();
	    // Builds the feature groups before the adapters, but the adapters must exist before any
	    // row click, because the popup setup reads them.
	    addNeedTeacher(teacherFeatureMyRadioGroup, teacherFerture);
	    //学生特性
	    List<RadioButtonInfo> studentFerture=getStudentFeatureList();
	    addStudentFeature(studentFeatureMyRadioGroup, studentFerture);
	  //初始化下拉列表的适配器
	    gradeListAdapter=new CompSortAdapter(this,gradeList);
	    subjectListAdapter=new CompSortAdapter(this,subjectList);
	    priceListAdapter=new CompSortAdapter(this,priceList);
	    
	  //回显登录学生信息
	    initLoginStudentInfoUi();
	 }
	 
	 //回显学生信息
	 public void initLoginStudentInfoUi(){
		 StringUtils.checkIsNullObj(studentLoginVo);
		 // When no login is stored, name and phone stay blank and the user must type them.
		 if (studentLoginVo!=null) {
			 phoneNumEditText.setText(studentLoginVo.getPhone());//手机号码
			 nameEditText.setText(studentLoginVo.getName());//学生姓名
		}
	 }

	
	//添加老师类型--需要的类型
		public void addNeedTeacher(MyRadioGroup myRadioGroup,List<RadioButtonInfo> myidenTitys){
			// Buttons per row; the same value decides when a row is complete in the check below.
			int linNum=3;
			LinearLayout linear=null;
			for(int i=0;i<myidenTitys.size();i++){
	           // The listener below turns the id back into a list index as id minus 10000, so it
	           // relies on the helper giving button i the id 10000 + i. The student group uses
	           // 20000 so the two id ranges do not overlap.
	           RaidoButtonUi raidoButtonUi=StringUtils.getMyRadioButtonCenter(this, linear, linNum, i, 10000);
	           RadioButton radioButton=raidoButtonUi.getRadioButton();
	           // The row returned is passed back in on the next pass, so the helper can keep
	           // filling the same row or begin a new one.
	           linear=raidoButtonUi.getLinearLayout();
	           radioButton.setText(myidenTitys.get(i).getTitle());
	           
	           // Adds a row after its third button or after the last item. With 3 titles, i = 2
	           // adds one full row; with 4 titles, rows are added at i = 2 and at i = 3, the
	           // second row holding one button.
	           if (i==myidenTitys.size()-1||i%linNum==2) {
	   			myRadioGroup.addView(linear);
	           }
	           radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Only the button that becomes checked updates teacherFeature; the one
						// being unchecked just gets its dark text color back.
						if (buttonView.isChecked()) {
							buttonView.setTextColor(getResources().getColor(R.color.white));
		                     // For the button with id 10001, this gives index 1, and
		                     // teacherFeature becomes the second title.
		                     int checkPostion=buttonView.getId()-10000;
		                     teacherFeature=myidenTitys.get(checkPostion).getTitle();
						}else {
							buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
						}
					}
				});
			}
	}
		//添加学生特性
		public void addStudentFeature(MyRadioGroup myRadioGroup,List<RadioButtonInfo> myidenTitys){
			int linNum=3;
			LinearLayout linear=null;
			for(int i=0;i<myidenTitys.size();i++){
	           RaidoButtonUi raidoButtonUi=StringUtils.getMyRadioButtonCenter(this, linear, linNum, i, 20000);
	           RadioButton radioButton=raidoButtonUi.getRadioButton();
	           linear=raidoButtonUi.getLinearLayout();
	           radioButton.setText(myidenTitys.get(i).getTitle());
	           
	           // With the six student titles, rows are added at i = 2 and i = 5, giving two full
	           // rows.
	           if (i==myidenTitys.size()-1||i%linNum==2) {
	   			myRadioGroup.addView(linear);
	           }
	           radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (buttonView.isChecked()) {
								buttonView.setTextColor(getResources().getColor(R.color.white));
			                     // Same id-to-index rule as the teacher group, with base 20000, so
			                     // id 20003 gives the fourth title.
			                     int checkPostion=buttonView.getId()-20000;
			                     studentFeature=myidenTitys.get(checkPostion).getTitle();
							 }else {
							 buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
							}
						}
					});
			}
	}
	
		//老师需要什么样的
		public List<RadioButtonInfo> getTeacherFeatureList(){
			// The local list declared next has the same name as the static field and hides it;
			// only the qualified name reaches the static list.
			HelpMeRecommentTeacherActivity.teacherList.clear();
			List<RadioButtonInfo> teacherList=new ArrayList<RadioButtonInfo>();
			// Title order here sets both the button order and the index used by the check
			// listener.
			RadioButtonInfo radioBtn=new RadioButtonInfo();
			radioBtn.setChecked(false);
			radioBtn.setTitle("擅长拔高");
			
			RadioButtonInfo radioBtn1=new RadioButtonInfo();
			radioBtn1.setChecked(false);
			radioBtn1.setTitle("同步辅导");
			
			RadioButtonInfo radioBtn2=new RadioButtonInfo();
			radioBtn2.setChecked(false);
			radioBtn2.setTitle("查漏补缺");
			
			teacherList.add(radioBtn);
			teacherList.add(radioBtn1);
			teacherList.add(radioBtn2);
			return teacherList;
		}
		
		//学生特性
		public List<RadioButtonInfo> getStudentFeatureList(){
					// Six entries fill exactly two rows of three in addStudentFeature.
					List<RadioButtonInfo> checkBoxInfos=new ArrayList<RadioButtonInfo>();
					RadioButtonInfo checkBoxInfo=new RadioButtonInfo();
					checkBoxInfo.setChecked(false);
					checkBoxInfo.setTitle("游戏达人");
					
					RadioButtonInfo checkBoxInfo1=new RadioButtonInfo();
					checkBoxInfo1.setChecked(false);
					checkBoxInfo1.setTitle("对科目没兴趣");
					
					RadioButtonInfo checkBoxInfo2=new RadioButtonInfo();
					checkBoxInfo2.setChecked(false);
					checkBoxInfo2.setTitle("抓不住重点");
					
					RadioButtonInfo checkBoxInfo3=new RadioButtonInfo();
					checkBoxInfo3.setChecked(false);
					checkBoxInfo3.setTitle("不喜欢老师");
					
					RadioButtonInfo checkBoxInfo4=new RadioButtonInfo();
					checkBoxInfo4.setChecked(false);
					checkBoxInfo4.setTitle("性格内向");
					
					RadioButtonInfo checkBoxInfo5=new RadioButtonInfo();
					checkBoxInfo5.setChecked(false);
					checkBoxInfo5.setTitle("厌学");
					
					checkBoxInfos.add(checkBoxInfo);
					checkBoxInfos.add(checkBoxInfo1);
					checkBoxInfos.add(checkBoxInfo2);
					checkBoxInfos.add(checkBoxInfo3);
					checkBoxInfos.add(checkBoxInfo4);
					checkBoxInfos.add(checkBoxInfo5);
					return checkBoxInfos;
		}
		
			//学生的年级
			@Click(R.id.gradeRel)
			public void gradeRelClick(){
				// A fresh content view is inflated on each click, but the popup is built around a
				// view only when the popup field is still null.
				View contentView=LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_compsort, null);
				LinearLayout bottomBgLin=(LinearLayout) contentView.findViewById(R.id.bottomBgLin);
				gradeListpopWindow = getGradeListPopWindow(contentView);
				bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Reads the field when the touch happens, not when the listener is
							// set. Returning false lets the touch go on to other handlers.
							closePopupWindow(gradeListpopWindow);
							return false;
						}
				});
				
				//控制popwindow展开消失
				isShowOrHidePopupWindow(gradeListpopWindow,gradeRel);
				
				//获取popwindow里面的控件
				initGradeViewData(contentView);
			}
			
			//学生的科目
			@Click(R.id.subjectRel)
			public void subjectRelClick(){
				// Same steps as gradeRelClick, but for subjects.
				View contentView=LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_compsort, null);
				LinearLayout bottomBgLin=(LinearLayout) contentView.findViewById(R.id.bottomBgLin);
				subjectListpopWindow = getSubjectListPopWindow(contentView);
				bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							closePopupWindow(subjectListpopWindow);
							return false;
						}
				});
				
				//控制popwindow展开消失
				isShowOrHidePopupWindow(subjectListpopWindow,subjectRel);
				
				//获取popwindow里面的控件
				initSubjectViewData(contentView);
			}
			
			
			//学费价钱
			@Click(R.id.priceRel)
			public void priceRelClick(){
				// Same steps as gradeRelClick, but for price ranges.
				View contentView=LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_compsort, null);
				LinearLayout bottomBgLin=(LinearLayout) contentView.findViewById(R.id.bottomBgLin);
				priceListpopWindow = getPriceListPopWindow(contentView);
				bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							closePopupWindow(priceListpopWindow);
							return false;
						}
				});
				
				//控制popwindow展开消失
				isShowOrHidePopupWindow(priceListpopWindow,priceRel);
				
				//获取popwindow里面的控件
				initPriceViewData(contentView);
			}
			
			
		// 控制popwindow展开消失
			private void isShowOrHidePopupWindow(PopupWindow pWindow,RelativeLayout showAsDropView) {
				// Does nothing while the popup is null; the click handlers assign it first, so in
				// practice it is set.
				if (null != pWindow) {
					if (pWindow.isShowing()) {
						pWindow.dismiss();
					} else {
						// Opens just under the anchor row, offset 5 pixels down.
						pWindow.showAsDropDown(showAsDropView, 0, 5);
					}
				}
		}
			
			
			
			// 获取年级的PopupWindow实例
				public PopupWindow getGradeListPopWindow(View view) {
					if (null == gradeListpopWindow) {
						// Full width and full height, with focusable set to false, so touches
						// outside it are still delivered to the views behind it.
						gradeListpopWindow= new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
					}
					return gradeListpopWindow;
	    }
				
			//获取年级的Popupwindow的控件
			public void initGradeViewData(View view){
				gradeListView=(MyListView) view.findViewById(R.id.dropDownSelectListView);
				gradeListView.setAdapter(gradeListAdapter);
				gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	                @SuppressWarnings({ "unchecked", "rawtypes" })
					@Override
	                public void onItemClick(AdapterView<?> parent,
	                        View view, int position, long id) {
	                	//年级的数据
	                     gradeListAdapter.setSelectedPosition(position);
	                     // Redraws the list so the adapter can show the new selected position.
	                     gradeListAdapter.notifyDataSetInvalidated();
	                	
	                    //关闭年级pop
	                     closePopupWindow(gradeListpopWindow);
	                     
	                    // The text view, not a field, holds the chosen grade; submit reads it back
	                    // from the view.
	                    gradeTextView.setText(gradeListAdapter.getItem(position));
	                    gradeTextView.setTextColor(getResources().getColor(R.color.arg_333333));
	                    // This flag is what lets submit pass the grade check; the label text alone
	                    // is not checked.
	                    selectGrade=true;
	                }

				});
			}
				
	// 获取科目的PopupWindow实例
		public PopupWindow getSubjectListPopWindow(View view) {
			if (null == subjectListpopWindow) {
				subjectListpopWindow= new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
			}
			return subjectListpopWindow;
	}
		
	//获取科目的Popupwindow的控件
	public void initSubjectViewData(View view){
		subjectListView=(MyListView) view.findViewById(R.id.dropDownSelectListView);
		subjectListView.setAdapter(subjectListAdapter);
		subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
            public void onItemClick(AdapterView<?> parent,
                    View view, int position, long id) {
            	//科目的数据
            	subjectListAdapter.setSelectedPosition(position);
            	// Same redraw as in the grade list, for the subject adapter.
            	subjectListAdapter.notifyDataSetInvalidated();
            	
                //关闭科目pop
            	closePopupWindow(subjectListpopWindow);
                subjectTextView.setText(subjectListAdapter.getItem(position));
                subjectTextView.setTextColor(getResources().getColor(R.color.arg_333333));
                // Lets submit pass the subject check.
                selectSubject=true;
            }

		});
	}
		
	
	// 获取价钱的PopupWindow实例
	public PopupWindow getPriceListPopWindow(View view) {
	if (null == priceListpopWindow) {
		priceListpopWindow= new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
	}
	return priceListpopWindow;
   }
	
	//获取价钱的Popupwindow的控件
			public void initPriceViewData(View view){
				priceListView=(MyListView) view.findViewById(R.id.dropDownSelectListView);
				priceListView.setAdapter(priceListAdapter);
				priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		            @SuppressWarnings({ "unchecked", "rawtypes" })
					@Override
		            public void onItemClick(AdapterView<?> parent,
		                    View view, int position, long id) {
		            	//价钱的数据
		            	priceListAdapter.setSelectedPosition(position);
		            	priceListAdapter.notifyDataSetInvalidated();
		            	
		                //关闭价钱pop
		            	closePopupWindow(priceListpopWindow);
		                // Price has no required check; this click only replaces the fallback
		                // range.
		                priceTextView.setText(priceListAdapter.getItem(position));//把选中的学费赋值
		                priceTextView.setTextColor(getResources().getColor(R.color.arg_333333));
		                selectPrice=true;
		            }

				});
			}
			
			// 关闭pop
				private void closePopupWindow(PopupWindow pWindow) {
					if (null != pWindow) {
						if (pWindow.isShowing()) {
							pWindow.dismiss();
						}
					}
				}
	
	
	
	/**
	 * Bound to the submit text view.
	 */
	@Click(R.id.yesRecommendTeacherTextView)
	 public void yesRecommendTeacherClick(){
		// Must run before priceInterval is read below, so an unpicked price is sent as the first
		// range. It runs even when a later check fails, so the label then shows that range.
		if(!selectPrice){
			priceTextView.setText(priceListAdapter.getItem(0));
		}
		String grade = gradeTextView.getText().toString();
		String subject = subjectTextView.getText().toString();
		String name = nameEditText.getText().toString();
		String phoneNum = phoneNumEditText.getText().toString();
		String priceInterval = priceTextView.getText().toString();
		String school = schoolEditText.getText().toString();
		// Checks run in this order: grade, subject, empty phone, phone format, school, name. The
		// first failure shows a toast and stops, so only one message appears per tap.
		if(!selectGrade){
			Toast.makeText(this, "请选择年级", Toast.LENGTH_SHORT).show();
			return ;
		}
		if(!selectSubject){
			Toast.makeText(this, "请选择科目", Toast.LENGTH_SHORT).show();
			return ;
		}
		if(TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			return ;
		}
		if(!StringUtils.isMobileNum(phoneNum)) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return ;
		}
		if(TextUtils.isEmpty(school)) {
			Toast.makeText(this, "学校不能为空", Toast.LENGTH_SHORT).show();
			return ;
		}
		if(TextUtils.isEmpty(name)) {
			Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			return ;
		}
		// Feature values are whatever the check listeners last stored, or the defaults.
		recommendTeacher(teacherFeature,studentFeature,name,grade,subject,school,phoneNum,priceInterval);
	}
	
	/**
	 * Runs on a background thread, keeping the network call off the main thread. The arguments are
	 * passed to the API in a different order, matched by name.
	 */
	@Background
	public void recommendTeacher(String teacherFeature,String studentFeature,String name,String grade,String subject, String school, String phone, String priceinterval) {
		RecommendVo recommendVo =RpcUtils.get(RecommendApi.class).saveRecommendInfo(name, phone, teacherFeature, studentFeature, priceinterval, school, grade, subject);
		// Toasts and finish must run on the main thread, so the result is handed to the @UiThread
		// method.
		updateRecommendTeacherUi(recommendVo);
	}
	
	@UiThread
	public void updateRecommendTeacherUi(RecommendVo recommendVo) {
		// A null reply shows nothing, and the form stays open.
		if (recommendVo!=null) {
			// Code 0 means success and closes the screen; any other code keeps the form filled in
			// so the user can submit again.
			if(recommendVo.getCode() == 0) {
				Toast.makeText(this, "提交成功，我们将尽快帮您找到合适的老师", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		// Writes a fixed tag and message to the log, then closes the screen without sending
		// anything.
		Log.i("back", "back1");
		finish();
	}
	
}
