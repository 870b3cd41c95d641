/*
 * Shows teacher search results in a pull-to-refresh list that loads ten results per page. Each
 * load runs on a background thread, stamps the page number and size onto the shared searchDto, and
 * calls TeacherApi search. The result then goes to updateTeacherListUi on the UI thread. The
 * currentPage field ties these steps together: pulling down resets it to 1 and pulling up
 * increments it. A response for any other page is dropped, and an empty later page rolls the
 * counter back. Tapping a row opens that teacher's detail screen.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.TeacherApi;
import com.cytedex.rest.domain.dto.SearchDto;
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

/**
 * 教师查找结果列表
 */
@EActivity(R.layout.activity_searchteacherlist)
public class SearchTeacherListResultActivity extends Activity implements PullToRefreshBase.OnRefreshListener2 {
	@ViewById
	public ImageView backImageView;
	@ViewById
	public TextView middleTitleTextView;
	@ViewById
	public PullToRefreshListView teacherPullToRefreshListView;
	/**
	 * Page the list currently expects; the pull callbacks change it before each request, and
	 * updateTeacherListUi compares each response's page against it.
	 */
	private int  currentPage =1;
	@Extra
	public SearchDto searchDto;
	private TeacherTuiJianAdapter madapter;
	private KProgressHUD progressDialog;

	@AfterViews
	public void initAfterView(){
		middleTitleTextView.setText("教师列表");
		// BOTH enables pulling down and pulling up, which invoke onPullDownToRefresh and
		// onPullUpToRefresh.
		teacherPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		madapter = new TeacherTuiJianAdapter(this);
		teacherPullToRefreshListView.setAdapter(madapter);
		teacherPullToRefreshListView.setOnRefreshListener(this);

		// The spinner is shown only for the first load and is dismissed when a page-1 response is
		// handled.
		progressDialog = KProgressHUD.create(SearchTeacherListResultActivity.this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel("正在努力加载")
				.setCancellable(true);
		progressDialog.show();
		getTeacherList(currentPage, searchDto);
	}

	@Background
	public void getTeacherList(int curentPage, SearchDto searchDto) {
		searchDto.setPageNo(curentPage);
		searchDto.setPageSize(10);
		TeacherPageVo teacherPageVo = RpcUtils.get(TeacherApi.class).search(searchDto);
		updateTeacherListUi(teacherPageVo, curentPage);
	}

	@UiThread
	public void updateTeacherListUi(final TeacherPageVo teacherPageVo, int currentPage) {
		if (currentPage != this.currentPage) {
			return; // a later pull asked for another page
		}
		List<TeacherVo> teacherDtos = null;
		if (teacherPageVo!=null) {
			if (teacherPageVo.getCode() == 0) {
				teacherDtos = teacherPageVo.getList();
				madapter.updata(teacherDtos, currentPage);
			} else {
				Toast.makeText(this, teacherPageVo.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}
		if (currentPage == 1) {
			// The empty view is set only for page 1, when the call failed or returned no teachers.
			if (teacherPageVo==null||(teacherPageVo!=null&&teacherPageVo.getCode()!=0)||(teacherPageVo!=null&&teacherDtos.size()==0)) {
				teacherPullToRefreshListView.setEmptyView(getLayoutInflater().inflate(R.layout.searchresult_empty_view, null));
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		// For example, if page 2 comes back empty, currentPage drops from 2 to 1, so the next pull
		// up increments it to 2 again.
		if (currentPage > 1 && (teacherDtos == null || teacherDtos.size() == 0)) {
			this.currentPage--; // the next pull asks for this page again
		}

		// This runs on every path past the stale-page check and ends the list's refresh animation.
		teacherPullToRefreshListView.onRefreshComplete();
	}

	@ItemClick(R.id.teacherPullToRefreshListView)
	public void teacherPullToRefreshListViewItemClicked(final TeacherVo teacherVo) {
		TeacherDetailActivity_.intent(this).teacherVo(teacherVo).start();
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase refreshView) {
		currentPage = 1;
		getTeacherList(currentPage, searchDto);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The counter is incremented before the request, so a late response for the previous page
		// fails the check in updateTeacherListUi.
		currentPage++;
		getTeacherList(currentPage, searchDto);
	}
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
	}
}
