/*
 * Shows the student profile held in studentLoginVo and lets the user edit it. Name, age, school
 * and address are edited in a separate screen started for result, and the record it returns
 * redraws every row. Sex, grade and city are picked from drop-down popups, which update the row at
 * once and send a partial update to the server from a background thread. A picked photo is shown,
 * then uploaded through UploadUtil, whose callbacks come back as Messages to the handler. Leaving
 * by the back image or the back key hands the current record and photo path back to the caller.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.api.AreaApi;
import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.page.AreaPageVo;
import com.cytedex.rest.domain.vo.AreaVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.AreaSelectAdapter;
import com.cytedex.teacheronline.adapter.CompSortAdapter;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.model.UserInfo;
import com.cytedex.teacheronline.util.BitmapUtils;
import com.cytedex.teacheronline.util.HttpUtils;
import com.cytedex.teacheronline.util.JsonToEntity;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.util.UploadUtil;
import com.cytedex.teacheronline.widget.MyListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * AndroidAnnotations generates a subclass with an underscore suffix that binds the views and the
 * extra, so this screen and the ones it opens are started through those generated classes.
 */
@EActivity(R.layout.activity_userinfo)
public class UserInfoActivity extends Activity implements UploadUtil.OnUploadProcessListener{

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	@ViewById(R.id.nameTextView)
	public TextView nameTextView;
	@ViewById(R.id.phoneNumTextView)
	public TextView phoneNumTextView;
	@ViewById(R.id.sexTextView)
	public TextView sexTextView;
	@ViewById(R.id.ageTextView)
	public TextView ageTextView;
	@ViewById(R.id.gradeTextView)
	public TextView gradeTextView;
	@ViewById(R.id.schoolTextView)
	public TextView schoolTextView;
	@ViewById(R.id.cityTextView)
	public TextView cityTextView;
	@ViewById(R.id.addressTextView)
	public TextView addressTextView;
	
	@ViewById(R.id.userImageView)
	public ImageView userImageView;
	
	@ViewById(R.id.nameRel)
	public RelativeLayout nameRel;
	@ViewById(R.id.phoneNumRel)
	public RelativeLayout phoneNumRel;
	@ViewById(R.id.sexRel)
	public RelativeLayout sexRel;
	@ViewById(R.id.ageRel)
	public RelativeLayout ageRel;
	@ViewById(R.id.gradeRel)
	public RelativeLayout gradeRel;
	@ViewById(R.id.schoolRel)
	public RelativeLayout schoolRel;
	@ViewById(R.id.cityRel)
	public RelativeLayout cityRel;
	@ViewById(R.id.classAddressRel)
	public RelativeLayout classAddressRel;
	@ViewById(R.id.it_is_meRel)
	public RelativeLayout it_is_meRel;
	
	/**
	 * Each popup is built on the first tap of its row and then reused, so it keeps the content
	 * view it was first built with.
	 */
	private PopupWindow sexListpopWindow;
	private PopupWindow gradeListpopWindow;
	private PopupWindow areaSelectPopWindow;
	
	/**
	 * Adapter positions follow this order, and the chosen item's text is what gets stored and sent
	 * as the grade.
	 */
	private String[] gradeList = {"小学一年级","小学二年级","小学三年级","小学四年级","小学五年级","小学六年级","初中一年级","初中二年级","初中三年级","高中一年级","高中二年级","高中三年级"};
	private String[] sexList = {"男","女"};
	
	private CompSortAdapter sexListAdapter;
	private MyListView sexListView;
	private CompSortAdapter gradeListAdapter;
	private MyListView gradeListView;
	private AreaSelectAdapter areaSelectAdapter;
	
	/**
	 * Current profile, filled from the launching intent. It is replaced whenever an edit screen or
	 * a server update returns a record with code 0, and it is what the back action returns.
	 */
	@Extra
	public StudentLoginVo studentLoginVo;
	
	/**
	 * Activity request code; it shares the value 1 with TO_UPLOAD_FILE, which is a Handler message
	 * code in a separate number space.
	 */
	private final static int REQUESTION_UPDATE_STUDENTVO_STATE = 1;
	public static final int TO_SELECT_PHOTO = 3;
	/**
	 * Handler message codes. The upload callbacks post 4 and 5 as well, but the handler has no
	 * case for them, so they reach its default branch.
	 */
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	/**
	 * Local path of the last picked image; null until a photo comes back, then read by uploadFile
	 * and returned on back.
	 */
	private String picUrl;
	
	@AfterViews
	public void initAfterViews(){
		middleTitleTextView.setText("个人资料");
		
		StringUtils.checkIsNullObj(studentLoginVo);
		
		nameTextView.setText(studentLoginVo.getName());
		phoneNumTextView.setText("".equals(studentLoginVo.getPhone())?"未绑定":studentLoginVo.getPhone());
		sexTextView.setText(studentLoginVo.getSex());
		// Age is a boxed number (it is compared with null), so concatenating it with an empty
		// string turns it into text; null shows an empty row.
		ageTextView.setText(studentLoginVo.getAge()==null?"":""+studentLoginVo.getAge());
		gradeTextView.setText(studentLoginVo.getGrades());
		cityTextView.setText(studentLoginVo.getArea()==null?"":studentLoginVo.getArea().getName());
		schoolTextView.setText(studentLoginVo.getSchool());
		// Passes 15 as the limit to StringUtils.getSubStringTitle, so the row holds a shortened
		// form of the address.
		addressTextView.setText(StringUtils.getSubStringTitle(studentLoginVo.getAddress(), 15));
		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(studentLoginVo.getAvatar()), userImageView, MyApplication.useroptions);
		
		// Adapters are created once and reused each time a popup opens, so a selected position
		// persists between openings.
		gradeListAdapter=new CompSortAdapter(this, gradeList);
		sexListAdapter = new CompSortAdapter(this, sexList);
		areaSelectAdapter = new AreaSelectAdapter(this);
		// The city list is fetched in the background, and the city popup stays empty until the
		// reply is applied to areaSelectAdapter.
		asyGetAreaList();
	}
	
	@Background
	public void asyGetAreaList(){
		// Network call on a background thread; the result goes to updateAreaListUi because the
		// adapter must be changed on the UI thread.
		AreaPageVo areaPageVo = RpcUtils.get(AreaApi.class).findCitys();
		updateAreaListUi(areaPageVo);
	}
	
	
	@UiThread
	public void updateAreaListUi(AreaPageVo areaPageVo){
		// A null reply or a nonzero code leaves the adapter unchanged; code 0 is treated as
		// success throughout this screen.
		if(areaPageVo!=null && areaPageVo.getCode()==0){
			areaSelectAdapter.updateAreaList(areaPageVo.getList());
		}
	}
	
	@Click(R.id.uploadImageRel)
	public void uploadImageRel(){
		// The picker returns the chosen path in the "picUrl" extra, which onResultUploadImg
		// handles.
		SelectPicActivity_.intent(this).startForResult(TO_SELECT_PHOTO);
	}
	//昵称
	@Click(R.id.nameRel)
	public void nameRelOnClick(){
		// The edit screen picks the field from the updateDataType string, and every field uses the
		// same request code, so all results land in onResultUpdateStudentVo.
		UserInfoUpdateActivity_.intent(this)
		.updateDataType("name")
		.studentLoginVo(studentLoginVo)
		.startForResult(REQUESTION_UPDATE_STUDENTVO_STATE);
	}
	//手机号
	@Click(R.id.phoneNumRel)
	public void phoneNumRelOnClick(){
		// Editing is allowed only while no phone is bound, which is checked as null or empty;
		// otherwise a toast refuses.
		if(studentLoginVo.getPhone()==null || "".equals(studentLoginVo.getPhone())){
			UserInfoPhoneUpdateActivity_.intent(this).studentLoginVo(studentLoginVo)
			.startForResult(REQUESTION_UPDATE_STUDENTVO_STATE);
		}else{
			Toast.makeText(this, "您的手机号已经绑定成功，不能修改！", Toast.LENGTH_LONG).show();
		}
	}
	//年龄
	@Click(R.id.ageRel)
	public void ageRelOnClick(){
		UserInfoUpdateActivity_.intent(this)
		.updateDataType("age")
		.studentLoginVo(studentLoginVo)
		.startForResult(REQUESTION_UPDATE_STUDENTVO_STATE);
	}
	//学校
	@Click(R.id.schoolRel)
	public void schoolRelOnClick(){
		UserInfoUpdateActivity_.intent(this)
		.updateDataType("school")
		.studentLoginVo(studentLoginVo)
		.startForResult(REQUESTION_UPDATE_STUDENTVO_STATE);
	}
	//地址
	@Click(R.id.classAddressRel)
	public void classAddressRelOnClick(){
		UserInfoUpdateActivity_.intent(this)
		.updateDataType("address")
		.studentLoginVo(studentLoginVo)
		.startForResult(REQUESTION_UPDATE_STUDENTVO_STATE);
	}
	@Click(R.id.sexRel)
	public void sexRelOnClick(){
		// A fresh layout is inflated on every tap. Touching its bottom area closes the popup, and
		// returning false lets the touch continue to other handlers.
		View view = LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_compsort, null);
        LinearLayout bottomBgLin = (LinearLayout) view.findViewById(R.id.bottomBgLin);
        sexListpopWindow = getSexListPopWindow(view);
        bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow(sexListpopWindow);
                return false;
            }
        });
        // Toggles the popup: it is dismissed if already showing, otherwise it drops down under the
        // sex row.
        isShowOrHidePopupWindow(sexListpopWindow, sexRel);
        // Binds the list on the view just inflated, not necessarily the one inside the reused
        // popup.
        initSexViewData(view);
	}
	
	
	@Click(R.id.gradeRel)
	public void gradeRelOnClick(){
		View view = LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_compsort, null);
        LinearLayout bottomBgLin = (LinearLayout) view.findViewById(R.id.bottomBgLin);
        // Same pattern as the sex row, using the twelve-grade adapter and anchoring under the
        // grade row.
        gradeListpopWindow = getGradeListPopWindow(view);
        bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow(gradeListpopWindow);
                return false;
            }
        });
        isShowOrHidePopupWindow(gradeListpopWindow, gradeRel);
        initGradeViewData(view);
	}
	
	@Click(R.id.cityRel)
	public void cityRelOnClick(){
		View view = LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_compsort, null);
        LinearLayout bottomBgLin = (LinearLayout) view.findViewById(R.id.bottomBgLin);
        // Same pattern again, filled from the fetched area list and anchored under the city row.
        areaSelectPopWindow = getAreaPopWindow(view);
        bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow(areaSelectPopWindow);
                return false;
            }
        });
        isShowOrHidePopupWindow(areaSelectPopWindow, cityRel);
        initCompSortViewData(view);
	}
	
	
	@OnActivityResult(REQUESTION_UPDATE_STUDENTVO_STATE)
	public void onResultUpdateStudentVo(int resultCode,@OnActivityResult.Extra("studentLoginVo") StudentLoginVo studentLoginVo){
		if(resultCode==RESULT_OK){
			// The field is replaced before redrawing, so later partial updates and the back result
			// use the returned record.
			this.studentLoginVo = studentLoginVo;
			updateStudentVo(studentLoginVo);
		}
	}
	
	@UiThread
	public void updateStudentVo(StudentLoginVo studentLoginVo){
		// A nonzero code shows the failure toast and leaves the rows as they were. Null fields get
		// fallback texts; a null age shows "0" here but an empty row at startup.
		if(studentLoginVo!=null){
			if(studentLoginVo.getCode()==0){
				nameTextView.setText(studentLoginVo.getName()==null?"张三":studentLoginVo.getName());
				phoneNumTextView.setText(studentLoginVo.getPhone()==null?"未绑定":studentLoginVo.getPhone());
				sexTextView.setText(studentLoginVo.getSex()==null?"男":studentLoginVo.getSex());
				ageTextView.setText(studentLoginVo.getAge()==null?"0":""+studentLoginVo.getAge());
				gradeTextView.setText(studentLoginVo.getGrades()==null?"":studentLoginVo.getGrades());
				cityTextView.setText(studentLoginVo.getArea()==null?"":studentLoginVo.getArea().getName());
				schoolTextView.setText(studentLoginVo.getSchool()==null?"":studentLoginVo.getSchool());
				addressTextView.setText(studentLoginVo.getAddress()==null?"":StringUtils.getSubStringTitle(studentLoginVo.getAddress(), 15));
				ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(studentLoginVo.getAvatar()), userImageView, MyApplication.useroptions);
				Toast.makeText(this, "更新数据成功", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, "更新数据失败", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	
	@OnActivityResult(TO_SELECT_PHOTO)
	void onResultUploadImg(int resultCode, @OnActivityResult.Extra("picUrl")String picUrl) {
		if(resultCode == RESULT_OK) {			
			// Stored before posting TO_UPLOAD_FILE because uploadFile reads the field rather than
			// taking a parameter.
			this.picUrl = picUrl;
			Bitmap bm = BitmapUtils.getBitmap(picUrl);
			// The upload starts on a later handler pass, after this method returns. The preview
			// below is shown at once, before the server replies, and is kept whatever the outcome.
			handler.sendEmptyMessage(TO_UPLOAD_FILE);
			userImageView.setImageBitmap(bm);
			Log.i("picUr", ""+picUrl);
		}
	}
	
	/**
	 * Created during construction on the main thread, so its messages run there, whatever thread
	 * UploadUtil calls back on.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what) {
            case TO_UPLOAD_FILE:
            	uploadFile();
                break;
            case UPLOAD_FILE_DONE:
                try {
                	// msg.obj holds the server's response text. On code 0 the returned URL becomes
                	// the record's avatar, so it travels back to the caller on exit; the response
                	// code in arg1 is not read.
                	UserInfo userInfo=JsonToEntity.parseJsonUserPic(msg.obj.toString());
                	if(userInfo.getCode()==0){
                		Toast.makeText(UserInfoActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                		studentLoginVo.setAvatar(userInfo.getUrl());
                	}else{
                		Toast.makeText(UserInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                	}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(UserInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				}
            default:
                break;
			}
			
			super.handleMessage(msg);
		};
	};
	

	@Override
	public void onUploadDone(int responseCode, String message) {
		// Message.obtain takes a message from the shared pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		msg.arg1 = responseCode;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	@Override
	public void onUploadProcess(int uploadSize) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_IN_PROCESS;
		msg.arg1 = uploadSize;
		handler.sendMessage(msg);
	}

	@Override
	public void initUpload(int fileSize) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_INIT_PROCESS;
		msg.arg1 = fileSize;
		handler.sendMessage(msg);
	}

	private void uploadFile() {
		String fileKey = "file";
		// The student id goes in the query string, and the file is sent under the form field named
		// "file".
		String requestUrl = HttpUtils.rootUrl+"files/uploadsimple2.htm?id="+studentLoginVo.getId();
			
			UploadUtil uploadUtil = UploadUtil.getInstance();
			// The listener is set before the upload starts so that initUpload, onUploadProcess and
			// onUploadDone report to this activity.
			uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
			
            uploadUtil.uploadFile(picUrl,fileKey, requestUrl,null);
	}
	
	/**
	 * A pick marks the position, closes the popup, shows the grade at once and sends it to the
	 * server. The row keeps the new text even if the server later rejects it.
	 */
	public void initGradeViewData(View convertView) {
		gradeListView = (MyListView) convertView.findViewById(R.id.dropDownSelectListView);
		gradeListView.setAdapter(gradeListAdapter);
        gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                gradeListAdapter.setSelectedPosition(position);
                gradeListAdapter.notifyDataSetInvalidated();
                closePopupWindow(gradeListpopWindow);
                String gradeName = gradeListAdapter.getItem(position);
                gradeTextView.setText(gradeName);
                // No area is passed; the grade text travels in the name argument, tagged "grade".
                asyUpdatePopWindowUserInfo(null,gradeName,"grade");
            }});
    }
	
	private void closePopupWindow(PopupWindow pWindow){
        // Does nothing for a popup that is null or already hidden.
        if (pWindow != null && pWindow.isShowing()) {
        	pWindow.dismiss();
        }
    }
	
	/**
	 * Builds a full-screen, non-focusable window; the view argument is used only on the first
	 * call.
	 */
	public PopupWindow getGradeListPopWindow(View view) {
        if (gradeListpopWindow == null) {
        	gradeListpopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
            return gradeListpopWindow;
        } else {
            return gradeListpopWindow;
        }
    }
	
	private void isShowOrHidePopupWindow(PopupWindow pWindow, RelativeLayout showAsDropView) {
        if (pWindow != null) {
            if (pWindow.isShowing()) {
            	pWindow.dismiss();
            } else {
            	// Drops down under the tapped row with a vertical offset of 5.
            	pWindow.showAsDropDown(showAsDropView, 0, 5);
                
            }
        }
    }
	
	public void initSexViewData(View convertView) {
		sexListView = (MyListView) convertView.findViewById(R.id.dropDownSelectListView);
		sexListView.setAdapter(sexListAdapter);
		sexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                sexListAdapter.setSelectedPosition(position);
                sexListAdapter.notifyDataSetInvalidated();
                closePopupWindow(sexListpopWindow);
                String sexName = sexListAdapter.getItem(position);
                sexTextView.setText(sexName);
                // Same flow as the grade list, tagged "sex".
                asyUpdatePopWindowUserInfo(null,sexName,"sex");
        }});
    }
	
	public PopupWindow getSexListPopWindow(View view) {
        if (sexListpopWindow == null) {
        	sexListpopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
            return sexListpopWindow;
        } else {
            return sexListpopWindow;
        }
    }
	
	public void initCompSortViewData(View convertView) {
        ListView dropDownSelectListView = (ListView) convertView.findViewById(R.id.dropDownSelectListView);
        dropDownSelectListView.setAdapter(areaSelectAdapter);
        dropDownSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The whole AreaVo is kept so it can be sent to the server, not just its name.
                AreaVo areaVo = areaSelectAdapter.getItem(position);
                cityTextView.setText(areaVo.getName());
                closePopupWindow(areaSelectPopWindow);
                asyUpdatePopWindowUserInfo(areaVo,null,"area");
            }
        });
    }
	
	public PopupWindow getAreaPopWindow(View view) {
        if (areaSelectPopWindow == null) {
        	areaSelectPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
            return areaSelectPopWindow;
        } else {
            return areaSelectPopWindow;
        }
    }
	
	/**
	 * Runs off the UI thread. Only the id and the one changed field are set on the request object;
	 * a successful server reply then replaces the held record on the UI thread.
	 */
	@Background
	public void asyUpdatePopWindowUserInfo(AreaVo areaVo,String name,String type){
		// A fresh object is used so that only the id and the one changed field are set; any other
		// type string sends just the id.
		StudentLoginVo stuLogVo = new StudentLoginVo();
		stuLogVo.setId(studentLoginVo.getId());
		if("sex".equals(type)){
			stuLogVo.setSex(name);
		}
		if("grade".equals(type)){
			stuLogVo.setGrades(name);
		}
		if("area".equals(type)){
			stuLogVo.setId(studentLoginVo.getId());
			stuLogVo.setArea(areaVo);
		}
		// The RPC reply, possibly null, is handed to the UI thread.
		updatePopWindowUserUi(RpcUtils.get(StudentApi.class).update(stuLogVo));
	}
	
	@UiThread
	public void updatePopWindowUserUi(StudentLoginVo stuLogin){
		// On success the server's reply becomes the held record; on failure the record stays as it
		// was while the row still shows the picked value.
		if(stuLogin!=null && stuLogin.getCode()==0){
			studentLoginVo = stuLogin;
			Toast.makeText(this, "更新数据成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "更新数据失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The record travels as a Serializable under "studentLoginVo", beside picUrl, which is
		// null if no photo was picked.
		bundle.putSerializable("studentLoginVo", studentLoginVo);
		intent.putExtras(bundle);
		intent.putExtra("picUrl", picUrl);
		// Always reports RESULT_OK, even when nothing was changed.
		setResult(RESULT_OK, intent);
        finish();
	}
	
	@Override
	public void onBackPressed() {
		// Routed through the back-image handler so that leaving by the back key also sets the
		// result; that handler calls finish itself.
		backImageViewClick();
	}
	
}
