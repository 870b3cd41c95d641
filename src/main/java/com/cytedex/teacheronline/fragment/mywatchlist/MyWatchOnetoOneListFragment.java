/*
 * Shows a paged, pull-to-refresh list of the teachers the logged-in student follows, loaded from
 * TeacherFollowApi; swiping a row away unfollows that teacher. initAfterViews sets up the swipe
 * list and loads page 1. Each fetch runs getMyWatchTeacherList on a background thread, reading the
 * student from SharedPreUtil each time, and passes the page to updateMyWatchTeacherUi on the UI
 * thread. That step applies the page only if it still matches currentPage. A tap opens the teacher
 * detail screen, and a dismissal sends an unfollow through cancleMyWatchTeacher whose success
 * reloads the list from page 1.
 */
package com.cytedex.teacheronline.fragment.mywatchlist;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipsListView;
import com.cytedex.rest.api.TeacherFollowApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.page.TeacherFollowPageVo;
import com.cytedex.rest.domain.vo.TeacherFollowVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.activity.TeacherDetailActivity_;
import com.cytedex.teacheronline.adapter.MyWatchTeacherSwipeAdapter;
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
 * 我关注的老师页面
 */


@EFragment(R.layout.fragment_mywatch)
public class MyWatchOnetoOneListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * 1-based page number; pull-down and an unfollow reset it to 1, pull-up increments it and a
     * failed or empty later page takes it back.
     */
    private int currentPage = 1;

    @ViewById(R.id.swipeListView)
    public PullToRefreshSwipsListView pullToRefreshSwipsListView;
    /**
     * Built in initAfterViews and bound to the swipe list, which it receives as well.
     */
    private MyWatchTeacherSwipeAdapter swipeAdapter;

    /**
     * 获得屏幕宽度
     */
    private int getDeviceWidth() {
        // Width in pixels of the current display metrics.
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Shown only for the first load, and only a page-1 answer dismisses it.
     */
    private KProgressHUD progressDialog;

    @AfterViews
    public void initAfterViews() {
        pullToRefreshSwipsListView.setMode(PullToRefreshBase.Mode.BOTH);

        SwipeListView mSwipeListView = pullToRefreshSwipsListView.getRefreshableView();
        mSwipeListView.setSwipeMode(3);
        mSwipeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The offset is four fifths of the screen width, for example 576 px on a screen 720 px
        // wide.
        mSwipeListView.setOffsetLeft(getDeviceWidth() * 4 / 5);
        swipeAdapter = new MyWatchTeacherSwipeAdapter(getActivity(), mSwipeListView);
        pullToRefreshSwipsListView.setAdapter(swipeAdapter);
        pullToRefreshSwipsListView.setOnRefreshListener(this);
        // This listener handles row taps, which open the teacher detail screen, and dismissals,
        // which send the unfollow request.
        mSwipeListView.setSwipeListViewListener(new MySwipeListViewListener());

        progressDialog = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        getMyWatchTeacherList(currentPage);
    }


    @Background
    public void getMyWatchTeacherList(int currPage) {
        // Read on every fetch, on the background thread, instead of being kept in a field.
        StudentLoginVo studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
        // 1-based page, sent last; no teacher filter (tid null).
        TeacherFollowPageVo teacherFollowPageVo = RpcUtils.get(TeacherFollowApi.class).teacherList(studentLoginVo.getId(), null, currPage);
        // currPage is passed on unchanged so the UI step can tell whether this answer is still
        // wanted.
        updateMyWatchTeacherUi(teacherFollowPageVo, currPage);
    }

    @UiThread
    public void updateMyWatchTeacherUi(TeacherFollowPageVo teacherFollowPageVo, int currPage) {
        // Example: a pull-up asks for page 2, then a pull-down sets currentPage to 1; the late
        // page-2 answer fails 2 != 1 and is ignored.
        if (currPage != currentPage) {
            return; // a later pull asked for another page
        }
        List<TeacherFollowVo> myWatchList = null;
        if (teacherFollowPageVo != null) {

             myWatchList = teacherFollowPageVo.getList();

            swipeAdapter.updataMyWatchTeacherData(myWatchList, currentPage);
        } else {
            Toast.makeText(getActivity(), "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
        }
        if (currentPage == 1) {
            // When page 1 fails or comes back empty, the empty_view layout is shown instead of a
            // blank list.
            if (teacherFollowPageVo == null || (teacherFollowPageVo != null && myWatchList.size() == 0)) {
                pullToRefreshSwipsListView.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.empty_view, null));
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Example: a pull-up moves currentPage from 2 to 3; if page 3 fails with a null result, it
        // drops back to 2.
        if (currentPage > 1 && (teacherFollowPageVo == null || myWatchList.size() == 0)) {
            currentPage--; // the next pull asks for this page again
        }
        // Stops the refresh indicator; after an early return above, the answer for the current
        // page does this instead.
        pullToRefreshSwipsListView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        getMyWatchTeacherList(currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        currentPage++;
        getMyWatchTeacherList(currentPage);
    }

    class MySwipeListViewListener extends BaseSwipeListViewListener {
        @Override
        public void onClickFrontView(int position) {
            super.onClickFrontView(position);
            // The clicked position is reduced by one before it indexes the adapter, so position 1
            // reads item 0.
            TeacherFollowVo teacherFollowVo = swipeAdapter.getItem(position - 1);
            // Opens the detail screen for the teacher held by this follow record.
            TeacherDetailActivity_.intent(MyWatchOnetoOneListFragment.this).teacherVo(teacherFollowVo.getTeacher()).start();
        }

        @Override
        public void onDismiss(int[] reverseSortedPositions) {
            for (int position : reverseSortedPositions) {
                // Logs each dismissed position before its unfollow request starts.
                Log.i("swipe", "position--:" + position);

                cancleMyWatchTeacher(swipeAdapter.getItem(position));

            }
        }


    }
    @Background
    public void cancleMyWatchTeacher(TeacherFollowVo teacherFollowVo) {
        // Unfollows through unFollowOwn, using the id of the follow record rather than the
        // teacher's id.
        BaseVo baseVo = RpcUtils.get(TeacherFollowApi.class).unFollowOwn(teacherFollowVo.getId());
        updateMyWatchTeacherListUi(baseVo);
    }

    @UiThread
    public void updateMyWatchTeacherListUi(BaseVo baseVo) {
        // A null answer does nothing visible. Code 0 counts as success and reloads from page 1.
        // Any other code shows a failure toast and keeps the current list.
        if (baseVo != null) {
            if (baseVo.getCode() == 0) {
                currentPage = 1;
                getMyWatchTeacherList(currentPage);
            } else {
                Toast.makeText(getActivity(), "取消关注失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
