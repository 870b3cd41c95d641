/*
 * Shows the logged-in student's cards as a paged expandable list and loads each card's order
 * records only when its group is opened. The page field holds the page being shown: pull-down
 * resets it to 1, and pull-up advances it only while it stays within pageSize, the total page
 * count from the last response. Fetches run in @Background methods and hand results to @UiThread
 * methods, which drop answers for a page no longer wanted and end the refresh spinner through
 * close. Showing the fragment again reloads page 1.
 */
package com.cytedex.teacheronline.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.cytedex.rest.api.CardApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.page.CardPageVo;
import com.cytedex.rest.domain.page.OrderCardPageVo;
import com.cytedex.rest.domain.vo.CardVo;
import com.cytedex.rest.domain.vo.OrderCardVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.HoursCardAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_hourscard)
public class HoursCardFragment extends Fragment implements ExpandableListView.OnGroupClickListener {


    @ViewById(R.id.listview)
    public PullToRefreshExpandableListView pullToRefreshExpandableListView;
    /**
     * Inner list taken from the pull-to-refresh wrapper in initAfterViews; the adapter and
     * group-click listener are set on it.
     */
    private ExpandableListView expandableListView;
    private HoursCardAdapter hoursCardAdapter;
    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;
    private List<CardVo> cardVos = null;
    /**
     * Maps group position to that group's children. The whole map is passed to the adapter on each
     * update, and an entry is replaced whenever that group is fetched again.
     */
    private Map<Integer, List<OrderCardVo>> childMap = null;
    @ViewById(R.id.contarctCustomServiceImageView)
    public ImageView contarctCustomServiceImageView;

    public Integer page = 1;
    /**
     * Despite its name, this holds the total page count. It starts at 1, so pull-up stops after
     * the first page until a response reports more.
     */
    private Integer pageSize = 1;

    @AfterViews
    public void initAfterViews() {

        // Must run before the listener and adapter calls below, which use expandableListView.
        expandableListView = pullToRefreshExpandableListView.getRefreshableView();

        // BOTH turns on pull-down and pull-up, which the two callbacks handle.
        pullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);

        pullToRefreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                page = 1;
                asyGetHourCardListData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Example: page is 2 and pageSize is 2. Incrementing gives 3, which is greater
                // than 2, so page goes back to 2 and only the spinner is closed, with no request.
                page++;
                if (pageSize >= page) {
                    asyGetHourCardListData(page);
                } else {
                    page--; // stays at the last page, which exists
                    close();
                }
            }
        });

        middleTitleTextView.setText("课时卡");

        childMap = new HashMap<>();
        // The fetch starts before the adapter exists. This works because updateHourCardUi is
        // queued onto the UI thread, which is still running this method until it returns.
        asyGetHourCardListData(page);
        hoursCardAdapter = new HoursCardAdapter(getActivity());
        expandableListView.setAdapter(hoursCardAdapter);
        expandableListView.setOnGroupClickListener(this);

    }

    @UiThread
    void close() {
        pullToRefreshExpandableListView.onRefreshComplete();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("hidden", "" + hidden);
        // Reloads from page 1 each time the fragment is shown again.
        if (hidden == false) {
            page = 1;
            asyGetHourCardListData(page);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // Returning true for a collapsed group consumes the click, so the list does not expand it
        // yet; expandGroup runs later, once children arrive. Returning false for an expanded group
        // lets the list collapse it as usual.
        boolean groupExpanded = parent.isGroupExpanded(groupPosition);
        boolean is = false;
        if (!groupExpanded) {
            CardVo cardVo = hoursCardAdapter.getGroup(groupPosition);
            asyGetChildListData(cardVo, groupPosition);
            is = true;
        } else {
            is = false;
        }
        return is;
    }

    @Background
    public void asyGetChildListData(CardVo cardVo, int group) {
        // Runs on a background thread and fetches the order records by card id; the result may be
        // null.
        OrderCardPageVo orderCardPageVo = RpcUtils.get(CardApi.class).detail(cardVo.getId());
        // Passes the current value of the page field, not a page belonging to the group.
        updateChildUpdateUi(cardVo, orderCardPageVo, page, group);
    }

    @UiThread
    public void updateChildUpdateUi(CardVo cardVo, OrderCardPageVo orderCardPageVo, int currentPage, int group) {

        // A null response is ignored. A non-zero code shows the server message. An empty list
        // leaves the group collapsed, because the group is only expanded when records arrive.
        if (orderCardPageVo != null) {
            if (orderCardPageVo.getCode() == 0) {
                if (orderCardPageVo.getList().size() != 0) {
                    childMap.put(group, orderCardPageVo.getList());
                    hoursCardAdapter.updateChildData(currentPage, childMap);
                    expandableListView.expandGroup(group);
                }

            } else {
                Toast.makeText(getActivity(), orderCardPageVo.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Background
    public void asyGetHourCardListData(Integer page) {

        // With no stored login, no request is made; page is reset to 1 and an empty first page is
        // shown instead.
        StudentLoginVo studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();

        if (studentLoginVo != null) {
            // Requests 10 cards per page for the given page number.
            CardPageVo cardPageVo = RpcUtils.get(CardApi.class).list(studentLoginVo.getId(), page, 10);

            if (cardPageVo != null) {
                pageSize = cardPageVo.getTotalPage();
                // A response without a total is treated as a single page.
                if (pageSize == null) {
                    pageSize = 1;
                }
            }

            updateHourCardUi(cardPageVo, page);

        } else {
            this.page = 1;
            CardPageVo cardPageVo = new CardPageVo();
            List<CardVo> cardVos = new ArrayList<>();
            cardPageVo.setList(cardVos);
            updateHourCardUi(cardPageVo, 1);
        }
    }

    @Click(R.id.contarctCustomServiceImageView)
    public void contarctCustomServiceImageViewClick() {
        Uri uri = Uri.parse("tel:000-00000000");
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        startActivity(intent);
    }

    //更换界面数据
    @UiThread
    public void updateHourCardUi(CardPageVo cardPageVo, int currPage) {
        // Example: a pull-up asks for page 3, then a pull-down resets page to 1. When the page-3
        // answer arrives, currPage is 3 and page is 1, so that answer is dropped.
        if (currPage != page) {
            return; // a later pull asked for another page
        }

        if (cardPageVo != null) {

            cardVos = cardPageVo.getList();
            hoursCardAdapter.updateGroupData(cardVos, page);
        } else {
            Toast.makeText(getActivity(), "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
        }

        if (page == 1) {
            // The empty view is installed only for the first page, when the response is null or
            // has no cards.
            if (cardPageVo == null || (cardPageVo != null && cardVos.size() == 0)) {
                View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, null);
                pullToRefreshExpandableListView.setEmptyView(emptyView);
            }
        }
        // Example: a pull-up to page 3 comes back empty, so page returns to 2 and the next pull-up
        // asks for 3 again.
        if (page > 1 && (cardPageVo == null || cardVos.size() == 0)) {
            page--; // the next pull asks for this page again
        }

        // Reached whether data arrived or not, so the spinner always stops unless the answer was
        // dropped as stale above.
        close();
    }
}
