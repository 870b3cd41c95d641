/*
 * Lists the logged-in student's coupons page by page in a pull-to-refresh list. Every load,
 * whether the first one from initAfterViews, a pull-down back to page 1 or a pull-up to the next
 * page, goes through getCouponList. That method fetches on a worker thread and posts the result to
 * updateCouponUi on the main thread. The UI method updates the adapter, handles empty and failed
 * pages, closes the first-load spinner and ends the refresh. currentPage ties these steps
 * together: the callbacks set it before each request, and answers for any other page are ignored.
 */
package com.cytedex.teacheronline.fragment.couponlist;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.CouponApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.page.CouponPageVo;
import com.cytedex.rest.domain.vo.CouponVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.MyCouPonAdapter;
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
 * 优惠券已使用fragment
 */
@EFragment(R.layout.fragment_my_allorder)
public class CouPonUsedListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Filled in by injection once the layout exists, so it can be used from initAfterViews onward.
     */
    @ViewById(R.id.orderPullToRefreshListView)
    public PullToRefreshListView orderPullToRefreshListView;

    private MyCouPonAdapter myCouPonAdapter;

    //当前页
    private int currentPage = 1;

    /**
     * Opened once for the first load and closed by the first page-1 answer that passes the stale
     * check.
     */
    private KProgressHUD progressDialog;

    @AfterViews
    public void initAfterViews() {
        // BOTH lets the user pull down to reload and pull up for more, which drives the two
        // refresh callbacks.
        orderPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        myCouPonAdapter = new MyCouPonAdapter(getActivity());
        orderPullToRefreshListView.setAdapter(myCouPonAdapter);
        orderPullToRefreshListView.setOnRefreshListener(this);

        progressDialog = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        // Starts with page 1, because currentPage has not moved yet.
        getCouponList(currentPage);
    }


    /**
     * Runs off the main thread. Results go to updateCouponUi, which posts back to the main thread
     * because views may only be touched there.
     */
    @Background
    public void getCouponList(int currPage) {
        // Looked up on every fetch on the worker thread, and its id selects whose coupons are
        // requested.
        StudentLoginVo studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
        // Here the second argument is fixed at 2, followed by currPage and a fixed 10.
        CouponPageVo couponPageVo = RpcUtils.get(CouponApi.class).page(studentLoginVo.getId(), 2,currPage, 10);
        Log.i("couponvo", "" + couponPageVo);
        // The requested page goes along with the result, so a superseded answer can be recognised.
        updateCouponUi(couponPageVo, currPage);
    }

    @UiThread
    public void updateCouponUi(CouponPageVo couponPageVo, int currPage) {
        // Example: after a pull-up to page 3, a pull-down resets currentPage to 1. When page 3
        // arrives, currPage 3 does not equal 1, so it is ignored, and the refresh stays running
        // until the page-1 answer completes it.
        if (currPage != currentPage) {
            return; // a later pull asked for another page
        }
        List<CouponVo> couponVos = null;
        if (couponPageVo != null) {
            couponVos = couponPageVo.getList();
            myCouPonAdapter.updata(couponVos,currentPage);

        } else {
            Toast.makeText(getActivity(), "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
        }
        // Empty view and spinner are handled only for page 1, where an empty or failed answer
        // means nothing to show at all.
        if (currentPage == 1) {
            if (couponPageVo == null || (couponPageVo != null && couponVos.size() == 0)) {
                orderPullToRefreshListView.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.empty_view, null));
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Example: a pull-up from 2 to 3 gets nothing back, so currentPage returns to 2 and the
        // next pull-up asks for 3 again.
        if (currentPage > 1 && (couponPageVo == null || couponVos.size() == 0)) {
            currentPage--; // the next pull asks for this page again
        }
        // Reached for every current answer, successful or not, so the pull gesture always
        // finishes.
        orderPullToRefreshListView.onRefreshComplete();
    }

    @ItemClick(R.id.orderPullToRefreshListView)
    public void orderPullToRefreshListViewOnItemClick(CouponVo couponVo) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Going back to 1 first also makes any later-page answer still in flight stale.
        currentPage = 1;
        getCouponList(currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before fetching, so the answer is matched against the page just asked for.
        currentPage += 1;
        getCouponList(currentPage);
    }



}
