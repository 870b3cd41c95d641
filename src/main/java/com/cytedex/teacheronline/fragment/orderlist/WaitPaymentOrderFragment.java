/*
 * Lists orders for the id in the stored StudentLoginVo, fetched from OrderApi with status argument
 * 2, ten per page, in a pull-to-refresh list. After the views are bound, a spinner is shown and
 * page 1 is requested. getOrderList runs the call on a background thread and passes the answer,
 * with the page it asked for, to updateOrderUi on the UI thread. Each pull and each OK result from
 * the detail screen changes currentPage before the matching request. updateOrderUi checks
 * currentPage to discard outdated answers and to roll back a page step that returned nothing.
 */
package com.cytedex.teacheronline.fragment.orderlist;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.OrderApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.page.OrderInfoPageVo;
import com.cytedex.rest.domain.vo.OrderInfoVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.activity.MyOrderDetailFromOrderActivity_;
import com.cytedex.teacheronline.adapter.OrderAllAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_my_allorder)
public class WaitPaymentOrderFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewById(R.id.orderPullToRefreshListView)
	public PullToRefreshListView orderPullToRefreshListView;
	private OrderAllAdapter orderAllAdapter;
	private int currentPage = 1;
	private KProgressHUD progressDialog;
	private static final int MY_ORDER_DETAIL_REQUEST = 1;

	@AfterViews
	public void initAfterViews() {
		// BOTH turns on pull-down for a reload and pull-up for more rows.
		orderPullToRefreshListView.setMode(Mode.BOTH);
		orderAllAdapter = new OrderAllAdapter(getActivity());
		orderPullToRefreshListView.setAdapter(orderAllAdapter);
		orderPullToRefreshListView.setOnRefreshListener(this);
		progressDialog = KProgressHUD.create(getActivity())
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel("正在努力加载").setCancellable(true);
		progressDialog.show();
		getOrderList(currentPage);
		// Logs a fixed tag and message each time the views are bound.
		Log.i("waitpayment", "waitpayment");
	}

	@Background
	public void getOrderList(int currPage) {
		// The login is read on the background thread at each request.
		StudentLoginVo studentLoginVo = SharedPreUtil.getInstance()
				.getStudentLoginVo();
		OrderInfoPageVo orderInfoPageVo = RpcUtils.get(OrderApi.class)
				.findListByOrderStatus(2, studentLoginVo.getId(), currPage, 10);
		updateOrderUi(orderInfoPageVo, currPage);
	}

	@UiThread
	public void updateOrderUi(OrderInfoPageVo orderInfoPageVo, int currPage) {
		// Example: a pull down while page 2 loads sets currentPage to 1, so the page-2 answer
		// returns here unapplied.
		if (currPage != currentPage) {
			return; // a later pull asked for another page
		}
		if (getActivity() == null) {
			return; // the user left the screen before the answer came
		}
		List<OrderInfoVo> orderInfoVos = null;
		if (orderInfoPageVo != null) {
			orderInfoVos = orderInfoPageVo.getList();
			orderAllAdapter.updata(orderInfoVos, currentPage);
		} else {
			Toast.makeText(getActivity(), "当前网络异常，请重试！", Toast.LENGTH_SHORT)
					.show();
		}
		// Page-1 answers alone set the empty view and close the spinner opened at start.
		if (currentPage == 1) {
			if (orderInfoPageVo == null
					|| (orderInfoPageVo != null && orderInfoVos.size() == 0)) {
				orderPullToRefreshListView.setEmptyView(getActivity()
						.getLayoutInflater().inflate(R.layout.empty_view, null));
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		// Example: on page 2, a pull up makes currentPage 3; a failed page 3 sets it back to 2,
		// and the next pull up asks for 3 again.
		if (currentPage > 1 && (orderInfoPageVo == null || orderInfoVos.size() == 0)) {
			currentPage--; // the next pull asks for this page again
		}
		orderPullToRefreshListView.onRefreshComplete();
	}

	@ItemClick(R.id.orderPullToRefreshListView)
	public void orderPullToRefreshListViewOnItemClick(OrderInfoVo orderInfoVo) {
		MyOrderDetailFromOrderActivity_.intent(this).orderInfoVo(orderInfoVo)
				.startForResult(MY_ORDER_DETAIL_REQUEST);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage = 1;
		getOrderList(currentPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Increments before the request, so the stale check in updateOrderUi sees the page in
		// flight.
		currentPage++;
		getOrderList(currentPage);
	}

	@OnActivityResult(MY_ORDER_DETAIL_REQUEST)
	void onResultOrderDetail(int resultCode) {
		if (resultCode == Activity.RESULT_OK) {
			currentPage = 1;
			getOrderList(currentPage);
		}
	}
}
