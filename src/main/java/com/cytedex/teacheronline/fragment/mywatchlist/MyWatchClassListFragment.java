/*
 * Shows a paged, pull-to-refresh list of the classrooms the logged-in student follows, loaded from
 * ClassRoomFollowApi; swiping a row away unfollows that classroom. initAfterViews sets up the
 * swipe list and loads page 1. Each fetch runs getMyWatchClassList on a background thread and
 * passes the page to updateMyWatchClassUi on the UI thread, which applies it only if it is still
 * the page in currentPage. Tapping a row opens the class detail screen. Dismissing a row sends an
 * unfollow through cancleMyWatchClass, and if it succeeds updateMyWatchClassRoomListUi reloads the
 * list from page 1.
 */
package com.cytedex.teacheronline.fragment.mywatchlist;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.Toast;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipsListView;
import com.cytedex.rest.api.ClassRoomFollowApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.page.ClassRoomFollowPageVo;
import com.cytedex.rest.domain.vo.ClassRoomFollowVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.activity.SmallClassDetailActivity_;
import com.cytedex.teacheronline.adapter.MyWatchClassRoomSwipeAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 我关注的班级页面
 */


@EFragment(R.layout.fragment_mywatch)
public class MyWatchClassListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * 1-based page number; pull-down and an unfollow reset it to 1, pull-up increments it and a
     * failed or empty later page takes it back.
     */
    private int currentPage = 1;

    @ViewById(R.id.swipeListView)
    public PullToRefreshSwipsListView pullToRefreshSwipsListView;
    /**
     * Read once in initAfterViews; every list fetch takes its id, so no fetch may start before
     * that method has run.
     */
    private StudentLoginVo studentLoginVo;

    private MyWatchClassRoomSwipeAdapter myWatchClassRoomSwipeAdapter;

    /**
     * Shown only for the first load, and only a page-1 answer dismisses it.
     */
    private KProgressHUD progressDialog;

    /**
     * 获得屏幕宽度
     */
    private int getDeviceWidth() {
        // Width in pixels of the current display metrics.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @AfterViews
    public void initAfterViews() {
        studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
        pullToRefreshSwipsListView.setMode(PullToRefreshBase.Mode.BOTH);

        SwipeListView mSwipeListView = pullToRefreshSwipsListView.getRefreshableView();
        mSwipeListView.setSwipeMode(3);
        mSwipeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The offset is four fifths of the screen width, for example 864 px on a screen 1080 px
        // wide.
        mSwipeListView.setOffsetLeft(getDeviceWidth() * 4 / 5);

        myWatchClassRoomSwipeAdapter = new MyWatchClassRoomSwipeAdapter(getActivity(), mSwipeListView);
        pullToRefreshSwipsListView.setAdapter(myWatchClassRoomSwipeAdapter);
        pullToRefreshSwipsListView.setOnRefreshListener(this);
        // This listener handles row taps, which open the detail screen, and dismissals, which send
        // the unfollow request.
        mSwipeListView.setSwipeListViewListener(new MySwipeListViewListener());

        progressDialog = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        getMyWatchClassList(currentPage);
    }


    @Background
    public void getMyWatchClassList(int currPage) {
        // Blocking RPC kept off the UI thread by @Background; currPage travels with the result so
        // the UI step can drop stale answers.
        ClassRoomFollowPageVo classRoomFollowPageVo = RpcUtils.get(ClassRoomFollowApi.class).classRoomList(studentLoginVo.getId(), currPage, 10);
        updateMyWatchClassUi(classRoomFollowPageVo, currPage);
    }

    @UiThread
    public void updateMyWatchClassUi(ClassRoomFollowPageVo classRoomFollowPageVo, int currPage) {
        // Example: a pull-up asks for page 3, then an unfollow resets currentPage to 1; the late
        // page-3 answer fails 3 != 1 and is ignored.
        if (currPage != currentPage) {
            return; // a later pull asked for another page
        }
        List<ClassRoomFollowVo> myWatchList = null;
        if (classRoomFollowPageVo != null) {

             myWatchList = classRoomFollowPageVo.getList();

            myWatchClassRoomSwipeAdapter.updataMyWatchClassData(myWatchList, currentPage);
        } else {
            Toast.makeText(getActivity(), "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
        }
        if (currentPage == 1) {
            // When page 1 fails or comes back empty, the empty_view layout is shown instead of a
            // blank list.
            if (classRoomFollowPageVo == null || (classRoomFollowPageVo != null && myWatchList.size() == 0)) {
                pullToRefreshSwipsListView.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.empty_view, null));
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Example: a pull-up from page 1 to 2 that returns no rows sets currentPage back to 1.
        if (currentPage > 1 && (classRoomFollowPageVo == null || myWatchList.size() == 0)) {
            currentPage--; // the next pull asks for this page again
        }
        // Stops the refresh indicator; after an early return above, the answer for the current
        // page does this instead.
        pullToRefreshSwipsListView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        getMyWatchClassList(currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        currentPage++;
        getMyWatchClassList(currentPage);
    }

    class MySwipeListViewListener extends BaseSwipeListViewListener {
        @Override
        public void onClickFrontView(int position) {
            super.onClickFrontView(position);
            // The clicked position is reduced by one before it indexes the adapter, so position 1
            // reads item 0.
            ClassRoomFollowVo classRoomFollowVo = myWatchClassRoomSwipeAdapter.getItem(position - 1);
            // Opens the detail screen for the classroom held by this follow record.
            SmallClassDetailActivity_.intent(MyWatchClassListFragment.this).classRoomVo(classRoomFollowVo.getClassroom()).start();
        }

        @Override
        public void onChoiceChanged(int position, boolean selected) {
        }

        @Override
        public void onDismiss(int[] reverseSortedPositions) {
            // Each dismissed position starts its own background unfollow, and each success reloads
            // the list.
            for (int position : reverseSortedPositions) {

                cancleMyWatchClass(myWatchClassRoomSwipeAdapter.getItem(position));

            }
        }


    }

    @Background
    public void cancleMyWatchClass(ClassRoomFollowVo classRoomFollowVo) {
        // Unfollows by the id of the follow record, not the id of the classroom.
        BaseVo baseVo = RpcUtils.get(ClassRoomFollowApi.class).unFollow(classRoomFollowVo.getId());
        updateMyWatchClassRoomListUi(baseVo);
    }

    @UiThread
    public void updateMyWatchClassRoomListUi(BaseVo baseVo) {
        // A null answer does nothing visible. Code 0 counts as success and reloads from page 1.
        // Any other code shows a failure toast and leaves the list and page untouched.
        if (baseVo != null) {
            if (baseVo.getCode() == 0) {
                currentPage = 1;
                getMyWatchClassList(currentPage);
            } else {
                Toast.makeText(getActivity(), "取消关注失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
