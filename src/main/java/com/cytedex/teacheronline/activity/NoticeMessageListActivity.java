/*
 * Lists the logged-in student's notifications in a pull-to-refresh list, ten per page, and marks a
 * notification read when it is tapped. initAfterView loads the stored login, wires the adapter and
 * refresh listener, shows a spinner and requests page 1. Each request runs getAsyNoticeList on a
 * background thread and hands the result to updateNoticeListUi on the UI thread. Pulling down
 * resets currentPage to 1 and pulling up advances it, and currentPage decides which response is
 * still wanted. A tap follows the same background-then-UI path through getAsyReadNotification and
 * updateNoticationReadStateUi.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.NotificationApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.page.NotificationPageVo;
import com.cytedex.rest.domain.vo.NotificationVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.NoticeMessageAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_noticemessage)
public class NoticeMessageListActivity extends Activity implements
		PullToRefreshBase.OnRefreshListener2 {

	@ViewById(R.id.listview)
	public PullToRefreshListView listViewRefresh;

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitle;
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;

	private NoticeMessageAdapter madapter;

	/**
	 * 1-based page last requested; changed on the UI thread by the pull callbacks and rolled back
	 * by updateNoticeListUi when a later page comes back empty.
	 */
	private int currentPage = 1;

	private StudentLoginVo studentLoginVo;

	private KProgressHUD progressDialog;

	@AfterViews
	public void initAfterView() {
		middleTitle.setText("通知");
		// Must be non-null before any page request, since getAsyNoticeList reads its id on the
		// background thread.
		studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
		listViewRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		madapter = new NoticeMessageAdapter(NoticeMessageListActivity.this);
		listViewRefresh.setAdapter(madapter);
		listViewRefresh.setOnRefreshListener(this);
		progressDialog = KProgressHUD.create(NoticeMessageListActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载").setCancellable(true);
		progressDialog.show();
		getAsyNoticeList(currentPage);
	}

	@Background
	public void getAsyNoticeList(int curentPage) {
		NotificationApi notificationApi = RpcUtils.get(NotificationApi.class);
		// Asks for this student's page with a page size of 10; a null result is reported by the UI
		// step as a network error.
		NotificationPageVo notificationPageVo = notificationApi.findNotificationsByUserId(studentLoginVo.getId(), curentPage, 10);
		updateNoticeListUi(notificationPageVo, curentPage);
	}

	@UiThread
	public void updateNoticeListUi(NotificationPageVo notificationPageVo, int curentPage) {
		// The page number travels with the request so stale replies can be dropped: if the user
		// pulls down while page 3 loads, currentPage becomes 1 and the page-3 reply is discarded
		// here without touching the list.
		if (curentPage != currentPage) {
			return; // a later pull asked for another page
		}
		if (notificationPageVo != null) {
			madapter.updata(notificationPageVo.getList(), currentPage);
		} else {
			Toast.makeText(this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}

		// Only page 1 sets the empty view and closes the spinner, which initAfterView shows once
		// for the first load.
		if (currentPage == 1) {
			if (notificationPageVo==null||(notificationPageVo != null&&notificationPageVo.getList().size() == 0)) {
				listViewRefresh.setEmptyView(this.getLayoutInflater().inflate(
						R.layout.empty_view, null));
			}
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
		// Example: a pull-up sets currentPage to 3 and the server returns no rows, so currentPage
		// goes back to 2 and the next pull-up asks for 3 again.
		if (currentPage > 1 && (notificationPageVo == null || notificationPageVo.getList().size() == 0)) {
			currentPage--; // the next pull asks for this page again
		}

		// Reached for every reply that matches currentPage, success or failure, so the pull
		// indicator always stops.
		listViewRefresh.onRefreshComplete();
	}

	@ItemClick(R.id.listview)
	public void listViewRefreshItemClicked(NotificationVo notificaion) {
		// Null items are skipped so no read request is sent without a notification id.
		if (notificaion != null) {
			getAsyReadNotification(notificaion);
		}
	}

	// 标记已经阅读
	@Background
	public void getAsyReadNotification(NotificationVo notice) {

		NotificationApi notificationApi = RpcUtils.get(NotificationApi.class);
		// A null reply reaches updateNoticationReadStateUi and produces no message at all.
		BaseVo baseVo = notificationApi.readNotification(notice.getId());
		updateNoticationReadStateUi(baseVo, notice);
	}

	@UiThread
	public void updateNoticationReadStateUi(BaseVo baseVo,
			NotificationVo notice) {
		if (baseVo != null) {
			// Code 0 means the server accepted the read; only then is the row's read state
			// updated, otherwise the server's message is shown.
			if (baseVo.getCode() == 0) {
				Toast.makeText(this, "已读" + notice.getTitle(), Toast.LENGTH_SHORT)
						.show();
				madapter.updateIsReadUi(notice);
			} else {
				Toast.makeText(this, baseVo.getMsg(), Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down always restarts from the first page.
		currentPage = 1;
		getAsyNoticeList(currentPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// An empty or failed reply undoes this increment in updateNoticeListUi.
		currentPage = currentPage + 1;
		getAsyNoticeList(currentPage);
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back","back1");
		finish();
	}

}
