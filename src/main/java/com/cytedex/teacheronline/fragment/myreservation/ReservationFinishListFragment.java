/*
 * Lists the logged-in student's reservations for one status in a pull-to-refresh list, loaded page
 * by page. initAfterViews caches the student, sets up the list and adapter, shows a spinner and
 * loads page 1. Pull-down resets to page 1 and pull-up advances, and both call getReservationList
 * on a worker thread. That method posts the result to updateReservationUi on the main thread. The
 * UI method drops answers for other pages or for a detached fragment, fills the adapter, handles
 * empty and failed pages, and ends the refresh. Tapping a row opens the reservation detail screen
 * without waiting for a result.
 */
package com.cytedex.teacheronline.fragment.myreservation;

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
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 已结束
 */
@EFragment(R.layout.fragment_my_allorder)
public class ReservationFinishListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Injected after layout inflation, and null before initAfterViews.
     */
    @ViewById(R.id.orderPullToRefreshListView)
    public PullToRefreshListView orderPullToRefreshListView;

    private MyReservationAdapter myReservationAdapter;

    //当前页
    private int currentPage = 1;

    /**
     * Opened only for the first load and closed by a page-1 answer.
     */
    private KProgressHUD progressDialog;

    /**
     * Cached once in initAfterViews, so every fetch uses the student read at that moment.
     */
    private StudentLoginVo studentLoginVo;

    @AfterViews
    public void initAfterViews() {
        studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
        // BOTH lets pull-down and pull-up trigger the two callbacks below.
        orderPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        myReservationAdapter = new MyReservationAdapter(getActivity());
        orderPullToRefreshListView.setAdapter(myReservationAdapter);
        orderPullToRefreshListView.setOnRefreshListener(this);

        progressDialog = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        getReservationList(currentPage);
    }


    @Background
    public void getReservationList(int currPage) {
        // subList receives null, the cached student id, 4, the page number and a fixed 10.
        SubscribPageVo subscribPageVo = RpcUtils.get(SubscribeApi.class).subList(null,studentLoginVo.getId(), 4, currPage, 10);
        updateReservationUi(subscribPageVo, currPage);
    }

    @UiThread
    public void updateReservationUi(SubscribPageVo subscribPageVo, int currPage) {
        // Example: pull-up to page 2, then pull-down to page 1 before page 2 answers. The page-2
        // answer fails this check and is ignored, and the refresh is left for the page-1 answer to
        // end.
        if (currPage != currentPage) {
            return; // a later pull asked for another page
        }
        if (getActivity() == null) {
            return; // the user left the screen before the answer came
        }
        List<SubscribeVo> subscribeVos = null;
        if (subscribPageVo != null) {
            subscribeVos = subscribPageVo.getList();
            myReservationAdapter.updata(subscribeVos,currentPage);

        } else {
            Toast.makeText(getActivity(), "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
        }
        // Only page 1 can set the empty view or close the spinner, which was opened for the first
        // load alone.
        if (currentPage == 1) {
            if (subscribPageVo == null || (subscribPageVo != null && subscribeVos.size() == 0)) {
                orderPullToRefreshListView.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.empty_view, null));
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Example: a pull-up from 4 to 5 fails or returns nothing, so currentPage returns to 4 and
        // the next pull-up asks for 5 again.
        if (currentPage > 1 && (subscribPageVo == null || subscribeVos.size() == 0)) {
            currentPage--; // the next pull asks for this page again
        }
        // Runs for every current answer, including failures, so the pull gesture always finishes.
        orderPullToRefreshListView.onRefreshComplete();
    }

    @ItemClick(R.id.orderPullToRefreshListView)
    public void orderPullToRefreshListViewOnItemClick(SubscribeVo subscribeVo) {
        // Opens the detail screen with type 3 and without asking for a result, so closing it does
        // not reload this list.
        MyReservationDetailActivity_.intent(this).subscribeVo(subscribeVo).reservationDetailType(3).start();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting first also makes any later-page answer still in flight stale.
        currentPage = 1;
        getReservationList(currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advanced before the fetch, so updateReservationUi matches the answer against the new
        // page.
        currentPage += 1;
        getReservationList(currentPage);
    }


}
