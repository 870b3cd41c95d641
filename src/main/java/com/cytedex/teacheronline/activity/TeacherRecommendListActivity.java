/*
 * Shows recommended teachers for the area saved in shared preferences, one page of pageSize at a
 * time. Pulling down reloads page 1 and pulling up asks for the next page. Each fetch runs in the
 * background and hands its page number to updateTeacherListUi on the UI thread. That method drops
 * replies for pages no longer current and steps currentPage back when a later page comes back
 * empty or fails. Tapping a row opens the teacher's detail screen.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.TeacherApi;
import com.cytedex.rest.domain.page.TeacherPageVo;
import com.cytedex.rest.domain.vo.AreaVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.TeacherTuiJianAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_teacherrecommendlist)
public class TeacherRecommendListActivity extends Activity implements
		PullToRefreshBase.OnRefreshListener2 {
	/**
	 * The page most recently asked for. It is reset to 1 on pull-down, raised on pull-up and
	 * lowered again after an empty later page.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	@ViewById(R.id.teacherPullToRefreshListView)
	public PullToRefreshListView teacherPullToRefreshListView;

	private TeacherTuiJianAdapter madapter;
	private KProgressHUD progressDialog;

	@AfterViews
	public void initAfterView() {
		middleTitleTextView.setText("名师推荐");
		// BOTH enables both pull directions, so both onPullDownToRefresh and onPullUpToRefresh can
		// fire.
		teacherPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		madapter = new TeacherTuiJianAdapter(TeacherRecommendListActivity.this);
		teacherPullToRefreshListView.setAdapter(madapter);
		teacherPullToRefreshListView.setOnRefreshListener(this);
		progressDialog = KProgressHUD.create(TeacherRecommendListActivity.this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel("正在努力加载").setCancellable(true);
		// The HUD is only dismissed when a page-1 reply arrives, in updateTeacherListUi.
		progressDialog.show();
		getTeacherList(currentPage);
	}

	@Background
	public void getTeacherList(int curentPage) {
		AreaVo areaVo = SharedPreUtil.getInstance().getAreaInfo();
		TeacherPageVo teacherPageVo = RpcUtils.get(TeacherApi.class).recommend(
				pageSize, curentPage, areaVo.getId());
		// Passes the page it was called with, not the field, so the UI step can tell whether the
		// reply is stale.
		updateTeacherListUi(teacherPageVo, curentPage);
	}

	@UiThread
	public void updateTeacherListUi(TeacherPageVo teacherPageVo, int currentPage) {
		// Example: the user pulls up to page 3, then pulls down. currentPage is now 1, so a late
		// reply for page 3 is ignored here.
		if (currentPage != this.currentPage) {
			return; // a later pull asked for another page
		}
		List<TeacherVo> teacherDtos = null;
		if (teacherPageVo != null) {
			teacherDtos = teacherPageVo.getList();
			madapter.updata(teacherDtos, currentPage);
		} else {
			Toast.makeText(this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}

		if (currentPage == 1) {
			// The empty view is set only for page 1, when the request failed or returned no rows.
			if (teacherPageVo == null
					|| (teacherPageVo != null && teacherDtos.size() == 0)) {
				View view = getLayoutInflater().inflate(R.layout.empty_view,
						null);
				teacherPullToRefreshListView.setEmptyView(view);
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		// Example: with currentPage at 3 and no rows returned, it drops to 2, so the next pull-up
		// computes 3 again.
		if (currentPage > 1 && (teacherPageVo == null || teacherDtos.size() == 0)) {
			this.currentPage--; // the next pull asks for this page again
		}
		// Ends the pull spinner for every reply that was not dropped as stale.
		teacherPullToRefreshListView.onRefreshComplete();
	}

	@ItemClick(R.id.teacherPullToRefreshListView)
	public void teacherPullToRefreshListViewItemClicked(TeacherVo teacherVo) {
		TeacherDetailActivity_.intent(this).teacherVo(teacherVo).start();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		currentPage = 1;
		getTeacherList(currentPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		currentPage++;
		getTeacherList(currentPage);
	}

	@Click(R.id.backImageView)
	public void backImageViewClick() {
		Log.i("back", "back1");
		this.finish();
	}

}
