/*
 * Shows small-class search results in a pull-to-refresh list, loading ten items a page with the
 * criteria passed in as an extra. Pulling down reloads page 1 and pulling up asks for the next
 * page. Both send the shared ClassRoomFindDto, whose page fields are overwritten on each request.
 * Each request runs in the background and its result is applied on the UI thread, where
 * currentPage tracks the page last asked for.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.ClassRoomApi;
import com.cytedex.rest.domain.dto.ClassRoomFindDto;
import com.cytedex.rest.domain.page.ClassRoomPageVo;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.SmallClassAdapter;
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

@EActivity(R.layout.activity_searchsmallclasslist)
public class SearchSmallClassListResultActivity extends Activity implements
		PullToRefreshBase.OnRefreshListener2 {
	/**
	 * Page last requested, starting at 1; the UI update compares replies against it to drop any
	 * that a later pull superseded.
	 */
	private int currentPage = 1;
	@Extra
	public ClassRoomFindDto classRoomFindDto;
	@ViewById(R.id.listview)
	public PullToRefreshListView listViewRefresh;
	@ViewById
	public LinearLayout radioGroup;

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	private SmallClassAdapter madapter;
	private KProgressHUD progressDialog;

	@AfterViews
	public void initAfterView() {

		// 初始化
		middleTitleTextView.setText("小课堂列表");
		// BOTH enables pull-down refresh and pull-up paging, handled by the two OnRefreshListener2
		// methods below.
		listViewRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		madapter = new SmallClassAdapter(this);
		listViewRefresh.setAdapter(madapter);
		listViewRefresh.setOnRefreshListener(this);
		progressDialog = KProgressHUD.create(this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel("正在努力加载").setCancellable(true);
		// Shown only for the first load; it is dismissed when a page 1 reply arrives.
		progressDialog.show();
		getSmallClassList(currentPage, classRoomFindDto);
	}

	@Background
	public void getSmallClassList(int currentPage,
			ClassRoomFindDto classRoomFindDto) {
		// Writes the page into the shared dto on the worker thread, so the page sent is the one
		// passed in, not whatever currentPage holds later.
		classRoomFindDto.setPageNo(currentPage);
		classRoomFindDto.setPageSize(10);
		ClassRoomApi classRoomApi = RpcUtils.get(ClassRoomApi.class);
		ClassRoomPageVo classRoomPageVo = classRoomApi.find(classRoomFindDto);
		updateSmallClassListUi(classRoomPageVo, currentPage);
	}

	@UiThread
	public void updateSmallClassListUi(ClassRoomPageVo classRoomPageVo,
			int currentPage) {
		// Example: the user pulls up to page 3, then pulls down before that reply; currentPage is
		// now 1, so the page 3 reply is discarded here.
		if (currentPage != this.currentPage) {
			return; // a later pull asked for another page
		}
		List<ClassRoomVo> classRoomVos = null;
		if (classRoomPageVo != null) {
			if (classRoomPageVo.getCode() == 0) {
				classRoomVos = classRoomPageVo.getList();
				madapter.updata(classRoomVos, currentPage);
			} else {
				Toast.makeText(this, classRoomPageVo.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}
		// On page 1, a failed request or an empty list installs the empty-result view, and the
		// spinner is dismissed either way.
		if (currentPage == 1) {
			if (classRoomPageVo == null
					|| (classRoomPageVo != null && classRoomPageVo.getCode() != 0)
					|| (classRoomPageVo != null && classRoomVos.size() == 0)) {
				View emptyView = getLayoutInflater().inflate(
						R.layout.searchresult_empty_view, null);
				listViewRefresh.setEmptyView(emptyView);
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		// Example: page 4 comes back empty or fails, so currentPage drops back to 3 and the next
		// pull-up asks for page 4 again.
		if (currentPage > 1 && (classRoomVos == null || classRoomVos.size() == 0)) {
			this.currentPage--; // the next pull asks for this page again
		}
		// Reached on every path that is not discarded, so the refresh indicator stops after
		// success, failure and empty pages alike.
		listViewRefresh.onRefreshComplete();
	}

	/**
	 * 列表的点击事件,跳到小课堂详情
	 */
	@ItemClick(R.id.listview)
	public void listViewRefreshItemClicked(ClassRoomVo classRoomVo) {
		// 这个地方没有判断是否登录
		SmallClassDetailActivity_.intent(this).classRoomVo(classRoomVo)
				.start();

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新，第一页
		currentPage = 1;
		getSmallClassList(currentPage, classRoomFindDto);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上拉加载下一页
		currentPage++;
		getSmallClassList(currentPage, classRoomFindDto);
	}

	/**
	 * 返回的点击事件
	 */
	@Click(R.id.backImageView)
	public void backImageViewClick() {
		Log.i("back", "back1");
		finish();
	}

}
