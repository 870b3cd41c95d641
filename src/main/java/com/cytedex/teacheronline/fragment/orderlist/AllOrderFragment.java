/*
 * Lists orders for the id in the stored StudentLoginVo, fetched from OrderApi with status argument
 * 1, ten per page, in a pull-to-refresh list. Binding the views shows a spinner and requests page
 * 1. The remote call runs on a background thread, and its page goes to updateOrderUi on the UI
 * thread. The pull handlers and an OK result from the detail screen each set currentPage before
 * requesting, and updateOrderUi checks against it to drop stale answers and to step back after an
 * empty page.
 */
package com.cytedex.teacheronline.fragment.orderlist;

import android.app.Activity;
import android.support.v4.app.Fragment;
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
public class AllOrderFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewById(R.id.orderPullToRefreshListView)
	public PullToRefreshListView orderPullToRefreshListView;
	private OrderAllAdapter orderAllAdapter;
	private int currentPage = 1;
	private KProgressHUD progressDialog;
	/**
	 * Read once when the views are bound, and reused by every request after that.
	 */
	private StudentLoginVo studentLoginVo;
	private static final int MY_ORDER_DETAIL_REQUEST = 1;

	@AfterViews
	public void initAfterViews() {
		studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
		// BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
		orderPullToRefreshListView.setMode(Mode.BOTH);
		orderAllAdapter = new OrderAllAdapter(getActivity());
		orderPullToRefreshListView.setAdapter(orderAllAdapter);
		orderPullToRefreshListView.setOnRefreshListener(this);
		progressDialog = KProgressHUD.create(getActivity())
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel("正在努力加载")
				.setCancellable(true);
		// Only a page-1 answer in updateOrderUi that is still current dismisses this spinner.
		progressDialog.show();
		getAllOrderList(currentPage);
	}

	@Background
	public void getAllOrderList(int currPage) {
		// Blocking call made off the UI thread; a null page counts as a failed request and shows
		// an error toast.
		OrderInfoPageVo orderInfoPageVo = RpcUtils.get(OrderApi.class)
				.findListByOrderStatus(1, studentLoginVo.getId(), currPage, 10);
		updateOrderUi(orderInfoPageVo, currPage);
	}

	@UiThread
	public void updateOrderUi(OrderInfoPageVo orderInfoPageVo, int currPage) {
		// Example: pull up to page 3, then pull down before it answers; currentPage is now 1, so
		// the page-3 answer ends here.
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
			Toast.makeText(getActivity(), "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}
		if (currentPage == 1) {
			if (orderInfoPageVo == null || (orderInfoPageVo != null && orderInfoVos.size() == 0)) {
				orderPullToRefreshListView.setEmptyView(getActivity()
						.getLayoutInflater().inflate(R.layout.empty_view, null));
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		// Example: on page 2, a pull up sets currentPage to 3; an empty or failed page 3 sets it
		// back to 2, so the next pull up asks for 3 again.
		if (currentPage > 1 && (orderInfoPageVo == null || orderInfoVos.size() == 0)) {
			currentPage--; // the next pull asks for this page again
		}
		// Ends the pull animation; answers dropped above leave this to the request that replaced
		// them.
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
		getAllOrderList(currentPage);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage++;
		getAllOrderList(currentPage);
	}

	/**
	 * Only RESULT_OK reloads, restarting at page 1; other result codes leave the list and page
	 * untouched.
	 */
	@OnActivityResult(MY_ORDER_DETAIL_REQUEST)
    void onResultOrderDetail(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
        	currentPage = 1;
        	getAllOrderList(currentPage);
        }
    }
}
