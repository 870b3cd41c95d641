/*
 * Shows the parents' evaluations of one teacher as a list that can be pulled in both directions,
 * loading 10 entries per page. initAfterView sets up the list and a loading dialog, then requests
 * page 1. getTeacherCommentList fetches a page off the UI thread and hands it to
 * updateEvaluateListUi on the UI thread. Pulling down resets to page 1, and pulling up moves to
 * the next page. pagePosition is shared by all of these and is used to discard answers for pages
 * no longer wanted.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.TeacherApi;
import com.cytedex.rest.domain.page.EvaluatePageVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.TeacherCommentAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 该页适用页面
 * 收到的评价
 */
@EActivity(R.layout.activity_myteacherarticle)
public class TeacherCommentListActivity extends Activity implements PullToRefreshBase.OnRefreshListener2 {

    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;
    @ViewById(R.id.backImageView)
    public ImageView backImageView;
    @ViewById(R.id.listview)
    public PullToRefreshListView listViewRefresh;

    private TeacherCommentAdapter madapter;
    /**
     * Page currently wanted, counted from 1; an answer for any other page is dropped in
     * updateEvaluateListUi.
     */
    private int pagePosition = 1;
    /**
     * Upper bound for pull-up paging, read only from a page-1 answer; it stays 1 until that first
     * answer arrives.
     */
    private int totalPage = 1;
    @Extra
    public TeacherVo teacherVo;
    private KProgressHUD progressDialog;

    @AfterViews
    public void initAfterView() {
        middleTitleTextView.setText("家长评价");
        listViewRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        madapter = new TeacherCommentAdapter(this);
        listViewRefresh.setAdapter(madapter);
        listViewRefresh.setOnRefreshListener(this);
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        getTeacherCommentList(pagePosition);
    }

    @Background
    public void getTeacherCommentList(int curentPage) {
        TeacherApi teacherApi = RpcUtils.get(TeacherApi.class);
        // Page size is fixed at 10; teacherVo must have been passed as an extra, since its id
        // selects whose evaluations are fetched.
        EvaluatePageVo evaluatePageVo = teacherApi.findByTid(teacherVo.getId(), curentPage, 10);
        updateEvaluateListUi(evaluatePageVo, curentPage);
    }

    @UiThread
    public void updateEvaluateListUi(EvaluatePageVo evaluatePageVo, int curentPage) {
        // Example: a pull-up asks for page 2, then a pull-down sets pagePosition back to 1; the
        // late page-2 answer arrives with curentPage 2 and is ignored.
        if (curentPage != pagePosition) {
            return; // a later pull asked for another page
        }
        listViewRefresh.onRefreshComplete();
        Log.i("evaluatePageVo", "" + evaluatePageVo);
        if (null != evaluatePageVo) {
            if (pagePosition == 1) {
                totalPage = evaluatePageVo.getTotalPage();
            }
            madapter.updata(evaluatePageVo.getList(), pagePosition);
        } else {
            Toast.makeText(TeacherCommentListActivity.this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
        }
        // The loading dialog is shown only for the first load, so the empty view and dismissal are
        // handled only for page 1.
        if (pagePosition == 1) {
            if (null == evaluatePageVo || (null != evaluatePageVo && evaluatePageVo.getList().size() == 0)) {
                //没有数据
                listViewRefresh.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Example: pagePosition 3 returns nothing, so it drops back to 2 and the next pull-up
        // requests 3 again.
        if (pagePosition > 1 && (null == evaluatePageVo || evaluatePageVo.getList().size() == 0)) {
            pagePosition--; // the next pull asks for this page again
        }
        listViewRefresh.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagePosition = 1;
        getTeacherCommentList(pagePosition);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagePosition++;
        // Example: totalPage 2 and pagePosition moves from 2 to 3, so no request is sent and only
        // the refresh spinner is stopped.
        if (pagePosition > totalPage) {
            listViewRefresh.onRefreshComplete();
        } else {
            getTeacherCommentList(pagePosition);
        }
    }

    @Click(R.id.backImageView)
    public void backImageViewClick() {
        Log.i("back", "back1");
        finish();
    }
}
