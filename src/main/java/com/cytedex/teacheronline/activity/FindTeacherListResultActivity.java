/*
 * Shows teachers that match search criteria passed in as a TeacherFindDto, ten per page, in a
 * pull-to-refresh list. Pulling down reloads page 1 and pulling up advances currentPage.
 * getTeacherList writes the page number and size into the DTO, then calls TeacherApi.searchByFind
 * on a background thread. updateTeacherListUi applies the result on the UI thread. A spinner
 * covers only the first load, and tapping a teacher opens TeacherDetailActivity with that
 * TeacherVo.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.TeacherApi;
import com.cytedex.rest.domain.dto.TeacherFindDto;
import com.cytedex.rest.domain.page.TeacherPageVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.TeacherTuiJianAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_searchteacherlist)
public class FindTeacherListResultActivity extends Activity implements OnRefreshListener2<ListView> {
	
	@ViewById(R.id.teacherPullToRefreshListView)
	public PullToRefreshListView teacherPullToRefreshListView;
	
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	/**
	 * Required extra. Its paging fields are overwritten before every request, so the same criteria
	 * object is reused for every page.
	 */
	@Extra
	public TeacherFindDto teacherFindDto;
	
	private TeacherTuiJianAdapter madapter;
	private int currentPage = 1;
	private KProgressHUD progressDialog; 
	
	@AfterViews
	public void initAfterView(){
		middleTitleTextView.setText("教师列表");
		teacherPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		madapter = new TeacherTuiJianAdapter(this);
		teacherPullToRefreshListView.setAdapter(madapter);
		teacherPullToRefreshListView.setOnRefreshListener(this);
		progressDialog = KProgressHUD.create(FindTeacherListResultActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在努力加载").setCancellable(true);
		progressDialog.show();
		
		getTeacherList(currentPage, teacherFindDto);
	}
	
	@Background
	public void getTeacherList(int curentPage, TeacherFindDto teacherFindDto){
		teacherFindDto.setPageNo(curentPage);
		teacherFindDto.setPageSize(10);
		TeacherPageVo teacherPageVo = RpcUtils.get(TeacherApi.class).searchByFind(teacherFindDto);
		updateTeacherListUi(teacherPageVo, curentPage);
		
	}
	
	@UiThread
	public void updateTeacherListUi(TeacherPageVo teacherPageVo, int currentPage){
		List<TeacherVo> teacherDtos = null;		
		if(teacherPageVo != null){
	    	 // A response counts as successful only when its code is 0. Any other code shows the
	    	 // server's message and leaves the adapter untouched.
	    	 if(teacherPageVo.getCode() == 0){
	    		teacherDtos = teacherPageVo.getList();
 				madapter.updata(teacherDtos, currentPage);
	    	 }else{
	    		 Toast.makeText(FindTeacherListResultActivity.this, teacherPageVo.getMsg(), Toast.LENGTH_SHORT).show();
	    	 }
	    } else {
			Toast.makeText(FindTeacherListResultActivity.this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}
		
		if(currentPage == 1){
			// On page 1 the empty view is set for a missing response, an error code or an empty
			// list. The size check is reached only when the code is 0, so teacherDtos then holds
			// the returned list.
			if(teacherPageVo == null || (teacherPageVo != null && teacherPageVo.getCode() != 0) || (teacherPageVo != null && teacherDtos.size() == 0)){
				teacherPullToRefreshListView.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view,null));
			}
			
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
				
		}
		
		// Ends the pull indicator for every outcome, errors included, so the list can be pulled
		// again.
		teacherPullToRefreshListView.onRefreshComplete();
		
        
	}
	
	@ItemClick(R.id.teacherPullToRefreshListView)
	public void teacherPullToRefreshListViewItemClicked(TeacherVo teacherVo){    		
		TeacherDetailActivity_.intent(FindTeacherListResultActivity.this).teacherVo(teacherVo).start();				
	}
	
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down always restarts at page 1 with the same search criteria.
		currentPage=1;
		getTeacherList(currentPage, teacherFindDto);		
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up requests the page after the last one requested; for example, 2 becomes 3.
		currentPage++;
		getTeacherList(currentPage, teacherFindDto);
		
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
	}

}
