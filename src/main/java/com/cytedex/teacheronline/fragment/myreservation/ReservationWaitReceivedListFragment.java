/*
 * Shows a paged, pull-to-refresh list of the logged-in student's reservations, loaded from
 * SubscribeApi. initAfterViews starts the first load, and every fetch runs getReservationAllList
 * on a background thread, which hands the page to updateReservationUi on the UI thread. Pulling
 * down, or a detail screen that returns RESULT_OK, resets currentPage to 1, while pulling up
 * advances it. The UI step checks each answer against currentPage, so only the most recently
 * requested page is applied. Tapping a row opens the reservation detail screen and waits for its
 * result.
 */
package com.cytedex.teacheronline.fragment.myreservation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.SubscribeApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.page.SubscribPageVo;
import com.cytedex.rest.domain.vo.SubscribeVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.activity.MyReservationDetailActivity_;
import com.cytedex.teacheronline.adapter.MyReservationAdapter;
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

/**
 * 我的预约界面
 */
@EFragment(R.layout.fragment_my_allorder)
public class ReservationWaitReceivedListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    @ViewById(R.id.orderPullToRefreshListView)
    public PullToRefreshListView orderPullToRefreshListView;

    /**
     * Read once in initAfterViews; every fetch uses its id, so no fetch may start before that
     * method has run.
     */
    private StudentLoginVo studentLoginVo;
    /**
     * Shown only for the first load, and only a page-1 answer dismisses it.
     */
    private KProgressHUD progressDialog;

    private MyReservationAdapter myReservationAdapter;

    /**
     * Page number of the newest request, starting at 1; updateReservationUi compares every answer
     * against it.
     */
    private int currentPage = 1;
    /**
     * Request code linking the detail screen started from a row tap to onResultReservationDetail.
     */
    private static final int MY_RESERVATION_DETAIL_REQUEST = 1;

    @AfterViews
    public void initAfterViews() {
        studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
        // BOTH allows pull-down and pull-up, which the library reports through this listener to
        // onPullDownToRefresh and onPullUpToRefresh.
        orderPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        myReservationAdapter = new MyReservationAdapter(getActivity());
        orderPullToRefreshListView.setAdapter(myReservationAdapter);
        orderPullToRefreshListView.setOnRefreshListener(this);
        progressDialog = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        getReservationAllList(currentPage);
    }


    @Background
    public void getReservationAllList(int currPage) {
        // Blocking call, kept off the UI thread by @Background; a null result is treated as a
        // network failure in the UI step. The page is passed along as requested rather than
        // re-read from currentPage, so each answer stays tied to its own request.
        SubscribPageVo subscribPageVo = RpcUtils.get(SubscribeApi.class).subList(null, studentLoginVo.getId(), 2, currPage, 10);
        updateReservationUi(subscribPageVo, currPage);
    }

    @UiThread
    public void updateReservationUi(SubscribPageVo subscribPageVo, int currPage) {
        // Example: a pull-up sends page 2, then a pull-down sets currentPage to 1; when page 2
        // arrives, 2 != 1 and it is dropped without touching the adapter.
        if (currPage != currentPage) {
            return; // a later pull asked for another page
        }
        if (getActivity() == null) {
            return; // the user left the screen before the answer came
        }
        List<SubscribeVo> subscribeVos = null;
        if (subscribPageVo != null) {
            subscribeVos = subscribPageVo.getList();
            myReservationAdapter.updata(subscribeVos, currentPage);
        } else {
            Toast.makeText(getActivity(), "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
        }
        if (currentPage == 1) {
            // When page 1 fails or comes back empty, the empty_view layout is shown instead of a
            // blank list.
            if (subscribPageVo == null || (subscribPageVo != null && subscribeVos.size() == 0)) {
                orderPullToRefreshListView.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.empty_view, null));
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Example: a pull-up moves currentPage from 3 to 4; if page 4 is empty or fails, it drops
        // back to 3.
        if (currentPage > 1 && (subscribPageVo == null || subscribeVos.size() == 0)) {
            currentPage--; // the next pull asks for this page again
        }
        // Stops the refresh indicator; after an early return above, the answer for the current
        // page does this instead.
        orderPullToRefreshListView.onRefreshComplete();
    }

    @ItemClick(R.id.orderPullToRefreshListView)
    public void orderPullToRefreshListViewOnItemClick(SubscribeVo subscribeVo) {
        MyReservationDetailActivity_.intent(this).subscribeVo(subscribeVo).reservationDetailType(1).startForResult(MY_RESERVATION_DETAIL_REQUEST);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        getReservationAllList(currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        currentPage++;
        getReservationAllList(currentPage);
    }

    @OnActivityResult(MY_RESERVATION_DETAIL_REQUEST)
    void onResultReservationDetail(int resultCode) {
        // Only RESULT_OK reloads from page 1; any other result leaves the list and the page as
        // they are.
        if (resultCode == Activity.RESULT_OK) {
            currentPage = 1;
            getReservationAllList(currentPage);
        }
    }
}
