/*
 * Shows a paged, pull-to-refresh list of classrooms for the catalog named by the typeName extra,
 * and lets the user narrow it through three drop-down panels: grade and subject, sort order, and a
 * filter sheet of sex, class size, price and area. Every query sends the classRoomFindDto field.
 * Panel choices write into it, and getSmallClassList sends it on a background thread with a page
 * number. updateSmallClassListUi then applies the answer on the UI thread, but only if that page
 * is still the current one. Pull-down restarts at page 1 and pull-up asks for the next page, while
 * the back key and back arrow close any open panel before the activity finishes.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.AreaApi;
import com.cytedex.rest.api.ClassRoomApi;
import com.cytedex.rest.domain.dto.ClassRoomFindDto;
import com.cytedex.rest.domain.page.AreaPageVo;
import com.cytedex.rest.domain.page.ClassRoomPageVo;
import com.cytedex.rest.domain.vo.AreaVo;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.rest.domain.vo.PriceVo;
import com.cytedex.rest.domain.vo.TeacherTreeVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.CompSortAdapter;
import com.cytedex.teacheronline.adapter.SchoolGradeAdapter;
import com.cytedex.teacheronline.adapter.SmallClassAdapter;
import com.cytedex.teacheronline.adapter.SubAdapter;
import com.cytedex.teacheronline.model.RadioButtonInfo;
import com.cytedex.teacheronline.model.RaidoButtonUi;
import com.cytedex.teacheronline.model.SmallClassPersionInfo;
import com.cytedex.teacheronline.sqllite.ConfigPriceDb;
import com.cytedex.teacheronline.sqllite.TeacherTreeDb;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.MyListView;
import com.cytedex.teacheronline.widget.MyRadioGroup;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_smallclass)
public class SmallClassActivity extends Activity implements PullToRefreshBase.OnRefreshListener2 {

    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;

    @ViewById(R.id.listview)
    public PullToRefreshListView listViewRefresh;

    /**
     * Rebound to the left list of a newly inflated year/subject panel each time initViewData runs.
     */
    private ListView listView;
    /**
     * Page most recently requested, starting at 1. Pull-up increments it before sending, pull-down
     * and every filter change reset it to 1, and updateSmallClassListUi drops answers for any
     * other page.
     */
    private int currentPage = 1;
    private TeacherTreeDb teacherTreeDb;

    private SchoolGradeAdapter schoolGradeAdapter;
    @ViewById(R.id.radioGroup)
    public LinearLayout radioGroup;
    @ViewById(R.id.yearSubjectTextView)
    public TextView yearSubjectTextView;
    @ViewById(R.id.compSortTextView)
    public TextView compSortTextView;
    @ViewById(R.id.filterTeacherTextView)
    public TextView filterTeacherTextView;

    /**
     * This screen's panels. exitClosePopwindow sets them back to null when leaving.
     */
    public PopupWindow yearSubjectPopWindow = null;
    public PopupWindow compSortpopWindow = null;
    public PopupWindow filterTeacherPopWindow = null;

    private SmallClassAdapter madapter;

    private ListView subListView;
    private SubAdapter subAdapter;

    private CompSortAdapter compSortAdapter;
    private MyListView dropDownSelectListView;

    /**
     * Labels shown in the sort panel. The chosen position plus one is sent as the sort value, so
     * 综合排序 sends 1 and 距离由近到远 sends 4.
     */
    private String[] compSort = new String[]{"综合排序", "价格由高到低", "价格由低到高", "距离由近到远"};


    private KProgressHUD progressDialog;
    /**
     * Filter sent with every list request. The radio listeners set fields on it as soon as a
     * button is checked, the sort panel sets its sort, and a subject choice replaces it with a new
     * object.
     */
    private ClassRoomFindDto classRoomFindDto;
    /**
     * Areas from the last successful area request. It stays null until then, which leaves the area
     * group with only 不限.
     */
    private List<AreaVo> areaVoList;


    @Extra
    public String typeName;
    @ViewById(R.id.backImageView)
    public ImageView backImageView;

    /**
     * Selected rows of the grade and subject lists. They are kept across openings of the
     * year/subject panel because its content view is inflated anew each time, and selectDefault
     * restores them.
     */
    private int curGroupPos = 0;
    private int curChildPos = 0;

    @AfterViews
    public void initAfterView() {
        middleTitleTextView.setText(typeName);
        // Must be created before getCurrentShowList and the findTeacherVoByName lookup below,
        // which both read it.
        teacherTreeDb = new TeacherTreeDb(this);

        // BOTH enables pull-down (onPullDownToRefresh, page 1) and pull-up (onPullUpToRefresh,
        // next page).
        listViewRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        madapter = new SmallClassAdapter(this);
        listViewRefresh.setAdapter(madapter);
        listViewRefresh.setOnRefreshListener(this);

        // The spinner is dismissed in updateSmallClassListUi when the page-1 answer arrives,
        // whether that request succeeded or not.
        progressDialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在努力加载").setCancellable(true);
        progressDialog.show();

        schoolGradeAdapter = new SchoolGradeAdapter(this, getCurrentShowList());
        subAdapter = new SubAdapter(this);
        compSortAdapter = new CompSortAdapter(this, compSort);
        // Highlights the first sort entry before any sort has been chosen.
        compSortAdapter.setSelectedPosition(0);
        compSortAdapter.notifyDataSetInvalidated();


        classRoomFindDto = new ClassRoomFindDto();
        // The first query is limited to the area id held in SharedPreUtil and to the tree node
        // whose name equals typeName. When no node matches, id 0 is sent.
        classRoomFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());
        classRoomFindDto.setId(teacherTreeDb.findTeacherVoByName(typeName) != null ? teacherTreeDb.findTeacherVoByName(typeName).getId() : 0);

        // Both calls are @Background methods, so they return at once and their answers come back
        // through the matching @UiThread methods.
        getSmallClassList(currentPage, classRoomFindDto);
        getCurrentAreaList();
    }

    /**
     * Entries for the sex group. Index 0 is 不限 with no id set, index 1 has id 1 and index 2 has id
     * 2; the listener in addSexListUi maps id 1 to 男 and any other id to 女.
     */
    public List<RadioButtonInfo> getSexList() {
        List<RadioButtonInfo> mySexs = new ArrayList<RadioButtonInfo>();
        RadioButtonInfo firstVo = new RadioButtonInfo();
        firstVo.setTitle("不限");
        RadioButtonInfo firstVo1 = new RadioButtonInfo();
        firstVo1.setId(1);
        firstVo1.setTitle("男老师");
        RadioButtonInfo firstVo2 = new RadioButtonInfo();
        firstVo2.setId(2);
        firstVo2.setTitle("女老师");
        mySexs.add(firstVo);
        mySexs.add(firstVo1);
        mySexs.add(firstVo2);
        return mySexs;
    }

    /**
     * Class-size choices as min/max bounds, sent as minNums and maxNums. 不限 carries null for both,
     * so choosing it clears the bounds, and the last entry spans 11 to 10000.
     */
    public List<SmallClassPersionInfo> getSmallClassPersionList() {

        List<SmallClassPersionInfo> smallClassPersionInfos = new ArrayList<SmallClassPersionInfo>();
        SmallClassPersionInfo smallClassPersionInfo = new SmallClassPersionInfo();
        smallClassPersionInfo.setTitle("不限");
        smallClassPersionInfo.setMinNumber(null);
        smallClassPersionInfo.setMaxNumber(null);

        SmallClassPersionInfo smallClassPersionInfo1 = new SmallClassPersionInfo();
        smallClassPersionInfo1.setTitle("1-3");
        smallClassPersionInfo1.setMinNumber(1);
        smallClassPersionInfo1.setMaxNumber(3);

        SmallClassPersionInfo smallClassPersionInfo2 = new SmallClassPersionInfo();
        smallClassPersionInfo2.setTitle("4-6");
        smallClassPersionInfo2.setMinNumber(4);
        smallClassPersionInfo2.setMaxNumber(6);

        SmallClassPersionInfo smallClassPersionInfo3 = new SmallClassPersionInfo();
        smallClassPersionInfo3.setTitle("7-10");
        smallClassPersionInfo3.setMinNumber(7);
        smallClassPersionInfo3.setMaxNumber(10);

        SmallClassPersionInfo smallClassPersionInfo4 = new SmallClassPersionInfo();
        smallClassPersionInfo4.setTitle("10人以上");
        smallClassPersionInfo4.setMinNumber(11);
        smallClassPersionInfo4.setMaxNumber(10000);


        smallClassPersionInfos.add(smallClassPersionInfo);
        smallClassPersionInfos.add(smallClassPersionInfo1);
        smallClassPersionInfos.add(smallClassPersionInfo2);
        smallClassPersionInfos.add(smallClassPersionInfo3);
        smallClassPersionInfos.add(smallClassPersionInfo4);

        return smallClassPersionInfos;
    }


    /**
     * Reads the price ranges from ConfigPriceDb each time the filter sheet opens and puts a 不限
     * entry with no min or max in front. When the table yields null, only that entry remains.
     */
    public List<PriceVo> getPriceList() {
        ConfigPriceDb configPriceDb = new ConfigPriceDb(this);
        List<PriceVo> priceVos = configPriceDb.findAllPriceVoList();
        List<PriceVo> myPrices = new ArrayList<PriceVo>();
        PriceVo firstVo = new PriceVo();
        firstVo.setName("不限");
        myPrices.add(firstVo);
        if (priceVos != null) {
            for (int z = 0; z < priceVos.size(); z++) {
                myPrices.add(priceVos.get(z));
            }
        }
        return myPrices;
    }

    /**
     * Same shape as getPriceList, but built from areaVoList. A 不限 entry always comes first, so
     * index 0 can mean no area.
     */
    public List<AreaVo> getAreaVoList() {
        List<AreaVo> myAreas = new ArrayList<AreaVo>();
        AreaVo firstVo = new AreaVo();
        firstVo.setName("不限");
        myAreas.add(firstVo);
        if (areaVoList != null) {
            for (int z = 0; z < areaVoList.size(); z++) {
                myAreas.add(areaVoList.get(z));
            }
        }
        return myAreas;
    }

    @Background
    public void getCurrentAreaList() {
        AreaPageVo areaPageVo = RpcUtils.get(AreaApi.class).findAreaList(SharedPreUtil.getInstance().getAreaInfo().getId());
        updateCurrentAreaListUi(areaPageVo);
    }

    @UiThread
    public void updateCurrentAreaListUi(AreaPageVo areaPageVo) {
        // Code 0 is treated as success. A null page or any other code keeps the previous
        // areaVoList.
        if (areaPageVo != null && areaPageVo.getCode() == 0) {
            areaVoList = areaPageVo.getList();
        }
    }


    @Background
    public void getSmallClassList(int currentPage, ClassRoomFindDto classRoomFind) {
        // A request still running for another page (a pull-up, then a new sort or filter) keeps
        // the shared filter object until its answer is in, so that each request goes out with
        // its own page.
        ClassRoomPageVo classRoomPageVo;
        synchronized (classRoomFind) {
            classRoomFind.setPageNo(currentPage);
            classRoomFind.setPageSize(10);
            classRoomPageVo = RpcUtils.get(ClassRoomApi.class).find(classRoomFind);
        }
        // Passes along the page it asked for, so the UI side can tell a stale answer from the
        // current one.
        updateSmallClassListUi(classRoomPageVo, currentPage);
    }

    @UiThread
    public void updateSmallClassListUi(ClassRoomPageVo classRoomPageVo, int currentPage) {
        // Example: a pull-up sends page 2, then a sort choice resets currentPage to 1. When the
        // page-2 answer arrives, 2 != 1, so it is dropped without touching the list or the refresh
        // indicator.
        if (currentPage != this.currentPage) {
            return; // a later pull asked for another page
        }
        List<ClassRoomVo> classRoomVos = null;
        if (classRoomPageVo != null) {
            if (classRoomPageVo.getCode() == 0) {
                classRoomVos = classRoomPageVo.getList();
                Log.i("classroom", classRoomVos.size() + "");
                // Only a code-0 answer reaches the adapter; on a null page or an error code the
                // list keeps its current rows.
                madapter.updata(classRoomVos, currentPage);
            } else {
                Toast.makeText(this, classRoomPageVo.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
        }

        // Only page-1 answers can set the empty view or close the loading spinner, which is shown
        // only for the first load.
        if (currentPage == 1) {
            // The empty view is set when the request failed, the server returned a non-zero code,
            // or page 1 came back with no rows.
            if (classRoomPageVo == null || (classRoomPageVo != null && classRoomPageVo.getCode() != 0) || (classRoomPageVo != null && classRoomVos.size() == 0)) {
                listViewRefresh.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // classRoomVos is still null after a failure or a non-zero code, so those cases and an
        // empty page all roll the counter back. For example, a pull-up to page 3 with no rows
        // leaves currentPage at 2.
        if (currentPage > 1 && (classRoomVos == null || classRoomVos.size() == 0)) {
            this.currentPage--; // the next pull asks for this page again
        }
        // Runs for every answer that passes the page check, so the pull indicator stops even on
        // failure.
        listViewRefresh.onRefreshComplete();
    }

    /**
     * Builds the list behind schoolGradeAdapter from two levels of the local tree, comparing every
     * level-2 node with every level-3 node. A level-3 node whose parent has shows == 1 gets the
     * parent's name in front of its own, so parent A and child B give AB; shows == 0 leaves the
     * name unchanged. The renamed level-3 list and typeName then go to
     * StringUtils.getMyTeacherTreeList.
     */
    public List<TeacherTreeVo> getCurrentShowList() {
        List<TeacherTreeVo> teacherTreeVos1 = teacherTreeDb.findAllTeacherTreeVoListForLevel(2);
        List<TeacherTreeVo> teacherTreeVos2 = teacherTreeDb.findAllTeacherTreeVoListForLevel(3);
        for (int i = 0; i < teacherTreeVos1.size(); i++) {
            for (int j = 0; j < teacherTreeVos2.size(); j++) {
                TeacherTreeVo teacherTreeVo1 = teacherTreeVos1.get(i);
                TeacherTreeVo teacherTreeVo2 = teacherTreeVos2.get(j);
                if (teacherTreeVo1.getId().equals(teacherTreeVo2.getPid())) {
                    if (teacherTreeVo1.getShows() == 1) {
                        teacherTreeVo2.setName(teacherTreeVo1.getName() + teacherTreeVo2.getName());
                    }
                    if (teacherTreeVo1.getShows() == 0) {
                        teacherTreeVo2.setName(teacherTreeVo2.getName());
                    }
                }
            }
        }
        return StringUtils.getMyTeacherTreeList(teacherTreeVos2, typeName);
    }


    /**
     * AndroidAnnotations passes the clicked row's adapter item, so the row must be a ClassRoomVo.
     * It is handed to the detail screen as an extra through the generated intent builder.
     */
    @ItemClick(R.id.listview)
    public void listViewRefreshItemClicked(ClassRoomVo classRoomVo) {

        SmallClassDetailActivity_.intent(SmallClassActivity.this)
                .classRoomVo(classRoomVo)
                .start();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Starting over at page 1 makes updateSmallClassListUi treat the answer as a first page
        // and any older in-flight page as stale.
        currentPage = 1;
        getSmallClassList(currentPage, classRoomFindDto);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request so that the answer matches currentPage. An empty or
        // failed answer decrements it again.
        currentPage++;
        getSmallClassList(currentPage, classRoomFindDto);
    }

    /**
     * Each tab turns itself red and the other two black, closes the other two panels, and then
     * toggles its own, so at most one panel stays open after a tab tap.
     */
    @Click(R.id.yearSubjectTextView)
    public void yearSubjectTextViewOnclick() {
        yearSubjectTextView.setTextColor(Color.RED);
        compSortTextView.setTextColor(Color.BLACK);
        filterTeacherTextView.setTextColor(Color.BLACK);
        closePopupWindow(compSortpopWindow);
        closePopupWindow(filterTeacherPopWindow);
        yearSubjectOnclick();

    }

    @Click(R.id.compSortTextView)
    public void compSortTextViewOnclick() {
        compSortTextView.setTextColor(Color.RED);
        yearSubjectTextView.setTextColor(Color.BLACK);
        filterTeacherTextView.setTextColor(Color.BLACK);
        closePopupWindow(yearSubjectPopWindow);
        closePopupWindow(filterTeacherPopWindow);
        compSortOnclick();
    }

    @Click(R.id.filterTeacherTextView)
    public void filterTeacherTextViewOnclick() {
        filterTeacherTextView.setTextColor(Color.RED);
        compSortTextView.setTextColor(Color.BLACK);
        yearSubjectTextView.setTextColor(Color.BLACK);
        closePopupWindow(yearSubjectPopWindow);
        closePopupWindow(compSortpopWindow);
        filterTeacherOnclick();
    }


    /**
     * A fresh content view is inflated on each tap and set into the reused window. The tap then
     * shows the panel below the tab bar, or closes it if it is already open, and initViewData
     * wires the new view's lists and restores the last grade and subject selection.
     */
    public void yearSubjectOnclick() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_yearsubject, null);
        LinearLayout bottomBgLin = (LinearLayout) contentView.findViewById(R.id.bottomBgLin);

        yearSubjectPopWindow = getYearSubjectPopWindow(contentView);
        yearSubjectPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Touching the strip below the lists closes the panel. Returning false leaves the touch
        // unconsumed.
        bottomBgLin.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow(yearSubjectPopWindow);
                return false;
            }
        });
        isShowOrHidePopupWindow(yearSubjectPopWindow);
        initViewData(contentView);

    }

    /**
     * Same flow as yearSubjectOnclick, for the sort panel. Its list reuses compSortAdapter across
     * openings, so the highlighted sort survives reopening.
     */
    public void compSortOnclick() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_compsort, null);
        LinearLayout bottomBgLin = (LinearLayout) contentView.findViewById(R.id.bottomBgLin);

        compSortpopWindow = getCompSortPopWindow(contentView);
        compSortpopWindow.setAnimationStyle(R.style.popwin_anim_style);
        bottomBgLin.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow(compSortpopWindow);
                return false;
            }
        });
        isShowOrHidePopupWindow(compSortpopWindow);
        initCompSortViewData(contentView);

    }

    /**
     * Same flow, for the filter sheet. Its radio groups are rebuilt from getSexList,
     * getSmallClassPersionList, getPriceList and getAreaVoList on every opening.
     */
    public void filterTeacherOnclick() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_filterteacher, null);
        LinearLayout bottomBgLin = (LinearLayout) contentView.findViewById(R.id.bottomBgLin);

        filterTeacherPopWindow = getFilterTeacherPopWindow(contentView);
        filterTeacherPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        bottomBgLin.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow(filterTeacherPopWindow);
                return false;
            }
        });
        isShowOrHidePopupWindow(filterTeacherPopWindow);
        initFilterTeacherViewData(contentView);

    }

    /**
     * The window is created only while the field is null. After that, the existing window is
     * returned with the view passed in as its content, unless it is showing (then it keeps its
     * view). Both sizes are MATCH_PARENT, and false makes it not focusable.
     */
    public PopupWindow getYearSubjectPopWindow(View view) {
        if (yearSubjectPopWindow == null) {
            yearSubjectPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        yearSubjectPopWindow.setContentView(view);
        return yearSubjectPopWindow;
    }

    /**
     * Same reuse rule as getYearSubjectPopWindow, applied to the sort panel.
     */
    public PopupWindow getCompSortPopWindow(View view) {
        if (compSortpopWindow == null) {
            compSortpopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        compSortpopWindow.setContentView(view);
        return compSortpopWindow;
    }

    public PopupWindow getFilterTeacherPopWindow(View view) {
        if (filterTeacherPopWindow == null) {
            filterTeacherPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        filterTeacherPopWindow.setContentView(view);
        return filterTeacherPopWindow;
    }

    /**
     * Does nothing for a panel that was never created or is already hidden.
     */
    private void closePopupWindow(PopupWindow pWindow) {
        if (pWindow != null && pWindow.isShowing()) {
            pWindow.dismiss();
        }
    }

    /**
     * Toggles the panel: an open one is dismissed, and a closed one is anchored under the
     * radioGroup tab bar, shifted 5 pixels down.
     */
    private void isShowOrHidePopupWindow(PopupWindow pWindow) {
        if (pWindow != null) {
            if (pWindow.isShowing()) {
                pWindow.dismiss();
            } else {
                pWindow.showAsDropDown(radioGroup, 0, 5);
            }
        }
    }


    /**
     * Binds the year/subject panel. The left list shows schoolGradeAdapter, and choosing a row
     * loads that row's children from the tree database into the right list through subAdapter.
     */
    public void initViewData(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        subListView = (ListView) view.findViewById(R.id.subListView);
        listView.setAdapter(schoolGradeAdapter);

        // Restores the previous selection and child list before the listener is set, so a reopened
        // panel shows where the user left off.
        selectDefault();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                curGroupPos = position;
                schoolGradeAdapter.setSelectedPosition(position);
                schoolGradeAdapter.notifyDataSetInvalidated();
                // The children are looked up by the clicked row's adapter item.
                List<TeacherTreeVo> teacherTreeVos2 = teacherTreeDb.findByTeacherTreeVoListForPid(schoolGradeAdapter.getItem(position));
                subListView.setAdapter(subAdapter);
                subAdapter.updateTeacherVoList(teacherTreeVos2);
                // Choosing a new grade resets the child selection to its first row.
                curChildPos = 0;
                subAdapter.setSelectedPosition(curChildPos);
                subAdapter.notifyDataSetInvalidated();
                // Replaces the child listener set in selectDefault with one that has the same
                // body.
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {
                        curChildPos = position;
                        closePopupWindow(yearSubjectPopWindow);
                        TeacherTreeVo teacherTreeVo = subAdapter.getItem(position);
                        // A new filter object replaces the old one, so sort, sex, class size,
                        // price and area set on the old one are not sent with this request. Only
                        // the area id, the child's pid as id and the child's name as catalog are
                        // set.
                        classRoomFindDto = new ClassRoomFindDto();
                        classRoomFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());
                        classRoomFindDto.setId(teacherTreeVo.getPid());
                        classRoomFindDto.setCatalog(teacherTreeVo.getName());
                        currentPage = 1;
                        getSmallClassList(1, classRoomFindDto);

                    }

                });

            }

        });

    }

    /**
     * Reuses compSortAdapter from earlier openings. A tap highlights the row, closes the panel and
     * requests page 1 with the new sort.
     */
    public void initCompSortViewData(View view) {

        dropDownSelectListView = (MyListView) view.findViewById(R.id.dropDownSelectListView);
        dropDownSelectListView.setAdapter(compSortAdapter);
        dropDownSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                compSortAdapter.setSelectedPosition(position);
                compSortAdapter.notifyDataSetInvalidated();
                closePopupWindow(compSortpopWindow);

                // Positions 0 to 3 map to sort values 1 to 4, so 价格由低到高 at position 2 sends 3.
                classRoomFindDto.setSort(position + 1);
                currentPage = 1;
                getSmallClassList(1, classRoomFindDto);

            }

        });
    }

    /**
     * The radio listeners write each choice into classRoomFindDto as soon as it is checked, so the
     * search button only closes the sheet and reloads from page 1. A pull-down also sends those
     * choices.
     */
    public void initFilterTeacherViewData(View view) {

        TextView searchTextView = (TextView) view.findViewById(R.id.searchTextView);
        MyRadioGroup sexRadioGroup = (MyRadioGroup) view.findViewById(R.id.sexRadioGroup);
        MyRadioGroup smallClassPersionRadioGroup = (MyRadioGroup) view.findViewById(R.id.smallClassPersionRadioGroup);
        MyRadioGroup priceRadioGroup = (MyRadioGroup) view.findViewById(R.id.priceRadioGroup);
        MyRadioGroup areaRadioGroup = (MyRadioGroup) view.findViewById(R.id.areaRadioGroup);

        // Each group gets its own id base (20000, 10000, 40000, 80000), which its listener
        // subtracts from the button id to find the list index.
        addSexListUi(sexRadioGroup, getSexList());
        addSmallClassPersionListUi(smallClassPersionRadioGroup, getSmallClassPersionList());
        addPriceListUi(priceRadioGroup, getPriceList());
        addAreaListUi(areaRadioGroup, getAreaVoList());

        searchTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePopupWindow(filterTeacherPopWindow);

                Log.i("student", classRoomFindDto.getMinNums() + "," + classRoomFindDto.getMaxNums() + "," + classRoomFindDto.getMin() + "," + classRoomFindDto.getMax());

                currentPage = 1;
                getSmallClassList(1, classRoomFindDto);

            }
        });

    }


    /**
     * Reads subListView, so initViewData must set it first. curGroupPos and curChildPos choose the
     * rows to highlight and whose children to load; both are 0 on the first opening.
     */
    private void selectDefault() {
        schoolGradeAdapter.setSelectedPosition(curGroupPos);
        schoolGradeAdapter.notifyDataSetInvalidated();
        subListView.setAdapter(subAdapter);

        List<TeacherTreeVo> teacherTreeVos2 = teacherTreeDb.findByTeacherTreeVoListForPid(schoolGradeAdapter.getItem(curGroupPos));
        subAdapter.updateTeacherVoList(teacherTreeVos2);
        subAdapter.setSelectedPosition(curChildPos);
        subAdapter.notifyDataSetInvalidated();
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                curChildPos = position;
                closePopupWindow(yearSubjectPopWindow);

                TeacherTreeVo teacherTreeVo = subAdapter.getItem(position);

                classRoomFindDto = new ClassRoomFindDto();
                classRoomFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());
                classRoomFindDto.setId(teacherTreeVo.getPid());
                classRoomFindDto.setCatalog(teacherTreeVo.getName());
                currentPage = 1;
                getSmallClassList(1, classRoomFindDto);
            }
        });
    }

    /**
     * Lays the buttons out four per row. The row returned by StringUtils.getMyRadioButton is
     * passed back in on the next call, and it is added to the group once it holds its fourth
     * button (i % 4 == 3) or the list ends. With three sex entries, the single row is added at i =
     * 2.
     */
    public void addSexListUi(MyRadioGroup radioGroup, final List<RadioButtonInfo> mySexs) {
        int linNum = 4;
        LinearLayout linear = null;
        for (int i = 0; i < mySexs.size(); i++) {
            RaidoButtonUi raidoButtonUi = StringUtils.getMyRadioButton(this, linear, linNum, i, 20000);
            RadioButton radioButton = raidoButtonUi.getRadioButton();
            radioButton.setText(mySexs.get(i).getTitle());
            linear = raidoButtonUi.getLinearLayout();
            if (i == mySexs.size() - 1 || i % linNum == 3) {
                radioGroup.addView(linear);
            }

            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked buttons turn white and unchecked ones revert to arg_333333, so one
                    // listener handles both sides of a selection change.
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        // Button id minus 20000 is the list index. For example, id 20002 is index
                        // 2, whose id 2 sets sex to 女, while index 0 clears the sex filter.
                        int i = buttonView.getId() - 20000;
                        if (i == 0) {
                            classRoomFindDto.setSex(null);
                        } else {
                            int typeId = mySexs.get(i).getId();
                            classRoomFindDto.setSex(typeId == 1 ? "男" : "女");

                        }
                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }
    }

    /**
     * Same four-per-row layout. With five class-size entries, rows are added at i = 3 and i = 4.
     */
    public void addSmallClassPersionListUi(MyRadioGroup radioGroup, final List<SmallClassPersionInfo> smallClassPersions) {
        int linNum = 4;
        LinearLayout linear = null;
        for (int i = 0; i < smallClassPersions.size(); i++) {
            RaidoButtonUi raidoButtonUi = StringUtils.getMyRadioButton(this, linear, linNum, i, 10000);
            RadioButton radioButton = raidoButtonUi.getRadioButton();
            linear = raidoButtonUi.getLinearLayout();
            radioButton.setText(smallClassPersions.get(i).getTitle());
            if (i == smallClassPersions.size() - 1 || i % linNum == 3) {
                radioGroup.addView(linear);
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        // The index is the id minus 10000. 不限 at index 0 sets both bounds to null,
                        // and id 10002 sends 4 and 6.
                        int i = buttonView.getId() - 10000;
                        classRoomFindDto.setMinNums(smallClassPersions.get(i).getMinNumber());
                        classRoomFindDto.setMaxNums(smallClassPersions.get(i).getMaxNumber());
                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }
    }


    /**
     * Same layout with id base 80000. Index 0 clears the area, and any other index sends that
     * AreaVo's id.
     */
    public void addAreaListUi(MyRadioGroup radioGroup, final List<AreaVo> myAreas) {
        int linNum = 4;
        LinearLayout linear = null;
        for (int i = 0; i < myAreas.size(); i++) {
            RaidoButtonUi raidoButtonUi = StringUtils.getMyRadioButton(this, linear, linNum, i, 80000);
            RadioButton radioButton = raidoButtonUi.getRadioButton();
            linear = raidoButtonUi.getLinearLayout();
            radioButton.setText(myAreas.get(i).getName());
            if (i == myAreas.size() - 1 || i % linNum == 3) {
                radioGroup.addView(linear);
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int i = buttonView.getId() - 80000;
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        if (i == 0) {
                            classRoomFindDto.setArea(null);
                        } else {
                            Integer areaId = myAreas.get(i).getId();
                            classRoomFindDto.setArea(areaId);
                        }
                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }
    }

    public void addPriceListUi(MyRadioGroup radioGroup, final List<PriceVo> myPrices) {
        int linNum = 4;
        LinearLayout linear = null;
        for (int i = 0; i < myPrices.size(); i++) {
            RaidoButtonUi raidoButtonUi = StringUtils.getMyRadioButton(this, linear, linNum, i, 40000);
            RadioButton radioButton = raidoButtonUi.getRadioButton();
            // The label is the name for index 0 and min-max for the rest, so a PriceVo with min 50
            // and max 100 shows 50-100.
            radioButton.setText(i == 0 ? myPrices.get(i).getName() : myPrices.get(i).getMin() + "-" + myPrices.get(i).getMax());
            linear = raidoButtonUi.getLinearLayout();
            if (i == myPrices.size() - 1 || i % linNum == 3) {
                radioGroup.addView(linear);
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        // Id minus 40000 gives the index. 不限 clears both bounds; otherwise the
                        // chosen PriceVo's min and max are sent as they are.
                        int i = buttonView.getId() - 40000;
                        if (i == 0) {
                            classRoomFindDto.setMin(null);
                            classRoomFindDto.setMax(null);
                        } else {
                            Integer min = myPrices.get(i).getMin();
                            Integer max = myPrices.get(i).getMax();
                            classRoomFindDto.setMin(min);
                            classRoomFindDto.setMax(max);
                        }
                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }
    }

    @Click(R.id.backImageView)
    public void backImageViewClick() {
        // Prints the three panel references before exitClosePopwindow may clear them.
        Log.i("back", "back1" + yearSubjectPopWindow + "," + compSortpopWindow + "," + filterTeacherPopWindow);
        exitClosePopwindow();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit = true;
            exitClosePopwindow();
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

    /**
     * The back button or the back arrow closes one open popup per press, checked in the order
     * filter, year/subject, sort, and returns without leaving. Only when none is showing are the
     * references cleared and the activity finished.
     */
    public void exitClosePopwindow() {
        // Each flag records a panel that exists but is not showing.
        boolean filterNoZk = false;
        boolean yearsubjectNoZk = false;
        boolean compSortNoZk = false;
        // When no panel was ever created, this block is skipped and the activity finishes
        // directly.
        if (filterTeacherPopWindow != null || yearSubjectPopWindow != null || compSortpopWindow != null) {
            if (filterTeacherPopWindow != null) {
                if (filterTeacherPopWindow.isShowing()) {
                    filterTeacherPopWindow.dismiss();
                    return;
                } else {
                    filterNoZk = true;
                }
            }
            if (yearSubjectPopWindow != null) {
                if (yearSubjectPopWindow.isShowing()) {
                    yearSubjectPopWindow.dismiss();
                    return;
                } else {
                    yearsubjectNoZk = true;
                }
            }
            if (compSortpopWindow != null) {
                if (compSortpopWindow.isShowing()) {
                    compSortpopWindow.dismiss();
                    return;
                } else {
                    compSortNoZk = true;
                }
            }
            // Reaching here means every existing panel is hidden, and the references are cleared
            // before finishing.
            if (filterNoZk || yearsubjectNoZk || compSortNoZk) {
                filterTeacherPopWindow = null;
                yearSubjectPopWindow = null;
                compSortpopWindow = null;
                finish();
            }
        }
        finish();
    }


}
