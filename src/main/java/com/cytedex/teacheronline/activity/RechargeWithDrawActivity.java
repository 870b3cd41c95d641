/*
 * Lists the student's account money records in a pull-to-refresh list, one page per request.
 * initAfterView reads the stored login, wires the adapter and this activity as the refresh
 * listener, shows a spinner and requests page 1. getRechargeWithDrawList calls RecordMoneyApi.page
 * on a background thread and passes the result and its page number to updateRechargeWithDrawUi on
 * the UI thread. currentPage is the shared state: pull-down resets it to 1, pull-up increments it,
 * and the UI step drops stale replies and rolls it back when a later page is empty.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.RecordMoneyApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.page.RecordMoneyPageVo;
import com.cytedex.rest.domain.vo.RecordMoneyVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.RechargeWithDrawAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rechargewithdraw)
public class RechargeWithDrawActivity extends Activity implements
		PullToRefreshBase.OnRefreshListener2 {

	@ViewById(R.id.listview)
	public PullToRefreshListView listViewRefresh;

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;

	private RechargeWithDrawAdapter madapter;

	private KProgressHUD progressDialog;

	/**
	 * 1-based page last requested; read and written only on the UI thread.
	 */
	private int currentPage = 1;

	/**
	 * Its id selects whose records are fetched, so it must be loaded before the first request.
	 */
	private StudentLoginVo studentLoginVo;

	@AfterViews
	public void initAfterView() {
		middleTitleTextView.setText("账户明细");
		
		studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
		listViewRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		madapter = new RechargeWithDrawAdapter(this);
		listViewRefresh.setAdapter(madapter);
		listViewRefresh.setOnRefreshListener(this);

	
		progressDialog = KProgressHUD.create(this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel("正在努力加载").setCancellable(true);

		progressDialog.show();

		getRechargeWithDrawList(currentPage);

	}

	@Background
	public void getRechargeWithDrawList(int currPage) {
		RecordMoneyApi apiRecordMoneyApi = RpcUtils
				.get(RecordMoneyApi.class);

		RecordMoneyPageVo recordMoneyPageVo = apiRecordMoneyApi
				.page(studentLoginVo.getId(), null, currPage);

		
		Log.i("recod", ""+recordMoneyPageVo);
		
		// The requested page number is sent along with the result so the UI step can compare it
		// with currentPage.
		updateRechargeWithDrawUi(recordMoneyPageVo, currPage);

	}

	@UiThread
	public void updateRechargeWithDrawUi(RecordMoneyPageVo recordMoneyPageVo, int currPage) {
		// Example: page 2 is loading when the user pulls down, so currentPage is now 1 and the
		// page-2 reply is dropped without touching the adapter or the indicator.
		if (currPage != currentPage) {
			return; // a later pull asked for another page
		}
		// Stays null on a failed request; the size checks below read it only when
		// recordMoneyPageVo is non-null.
		List<RecordMoneyVo> recordMoneyVos = null;
		if (recordMoneyPageVo != null) {
			recordMoneyVos = recordMoneyPageVo.getList();

			madapter.updata(recordMoneyVos, currentPage);

		} else {
			Toast.makeText(this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}

		// Only page 1 sets the empty view and closes the spinner shown in initAfterView.
		if (currentPage == 1) {
			if (recordMoneyPageVo==null||(recordMoneyPageVo != null&&recordMoneyVos.size() == 0)) {
				listViewRefresh.setEmptyView(this.getLayoutInflater().inflate(
						R.layout.empty_view, null));
			}
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
		// A failed or empty later page undoes the pull-up increment: after pulling to page 4 and
		// getting nothing, currentPage returns to 3.
		if (currentPage > 1 && (recordMoneyPageVo == null || recordMoneyVos.size() == 0)) {
			currentPage--; // the next pull asks for this page again
		}

		// Stops the pull indicator after both success and failure.
		listViewRefresh.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		currentPage = 1;
		getRechargeWithDrawList(currentPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		currentPage = currentPage + 1;

		getRechargeWithDrawList(currentPage);

	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back","back1");
		finish();
	}
}
