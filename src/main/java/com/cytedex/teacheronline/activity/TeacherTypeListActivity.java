/*
 * Shows a paged, pull-to-refresh list of teachers for the category named by the typeName extra.
 * Three drop-down popups narrow the list: a grade/subject picker built from a local tree database,
 * a sort list, and a filter panel of sex, identity, price and area choices. All popups write into
 * one shared TeacherFindDto query: picking a subject replaces it, sort and filter choices change
 * it in place, and each choice reloads from page 1. Requests run on a background thread through
 * RpcUtils and their answers are handled on the UI thread, where an answer for a page other than
 * currentPage is ignored. Back, from the key or the back image, first closes any open popup and
 * only then finishes the activity.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.AreaApi;
import com.cytedex.rest.api.TeacherApi;
import com.cytedex.rest.domain.dto.TeacherFindDto;
import com.cytedex.rest.domain.page.AreaPageVo;
import com.cytedex.rest.domain.page.TeacherPageVo;
import com.cytedex.rest.domain.vo.AreaVo;
import com.cytedex.rest.domain.vo.PriceVo;
import com.cytedex.rest.domain.vo.TeacherTreeVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.CompSortAdapter;
import com.cytedex.teacheronline.adapter.SchoolGradeAdapter;
import com.cytedex.teacheronline.adapter.SubAdapter;
import com.cytedex.teacheronline.adapter.TeacherTypeListAdapter;
import com.cytedex.teacheronline.model.RadioButtonInfo;
import com.cytedex.teacheronline.model.RaidoButtonUi;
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

/**
 * 老师分类列表（大学，小学，初中）
 */
@EActivity(R.layout.activity_teachertypelist)
public class TeacherTypeListActivity extends Activity implements OnRefreshListener2 {
	
	/**
	 * 老师列表
	 */
	@ViewById(R.id.teacherPullToRefreshListView)
	public PullToRefreshListView teacherPullToRefreshListView;
	/**
	 * 标题
	 */
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	/**
	 * 年级科目
	 */
	@ViewById(R.id.yearSubjectTextView)
	public TextView yearSubjectTextView;
	/**
	 * 综合排序
	 */
	@ViewById(R.id.compSortTextView)
	public TextView compSortTextView;
	/**
	 * 筛选老师
	 */
	@ViewById(R.id.filterTeacherTextView)
	public TextView filterTeacherTextView;
	/**
	 * 返回按钮
	 */
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	@ViewById(R.id.rightImageView)
	public ImageView rightImageView;
	/**
	 * 当前页数
	 */
	private int currentPage = 1;
	/**
	 * 弹出框放置的区域
	 */
	@ViewById(R.id.myPopWindowLin)
	public LinearLayout myPopWindowLin;
	/**
	 * 年级科目的弹出框
	 */
	public PopupWindow yearSubjectPopWindow = null;
	/**
	 * 综合排序的列表
	 */
	private MyListView dropDownSelectListView;
	/**
	 * 综合排序的弹出框
	 */
	public PopupWindow compSortpopWindow = null;
	/**
	 * 筛选老师的弹出框
	 */
	public PopupWindow filterTeacherPopWindow = null;
	/**
	 * Left-hand list of the grade/subject popup; it is looked up again in the newly inflated view
	 * each time the popup opens.
	 */
	private ListView listView;
	/**
	 * The adapters are created once in initAfterView and reattached to every new popup view, so
	 * their selected positions survive closing and reopening.
	 */
	private SchoolGradeAdapter schoolGradeAdapter;
	private SubAdapter subAdapter;
	private CompSortAdapter compSortAdapter;
	/**
	 * Sort labels; a click at position p sends sort value p + 1, so 价格由低到高 at position 2 becomes
	 * sort 3.
	 */
	private String[] compSort = { "综合排序", "价格由高到低", "价格由低到高", "距离由近到远" };
	private TeacherTypeListAdapter madapter;
	/**
	 * Right-hand list of the grade/subject popup, refilled with the children of the selected
	 * left-hand item.
	 */
	private ListView subListView;
	/**
	 * Current search query. Sort and filter choices change this object in place, but choosing a
	 * subject replaces it with a new one holding only area, id and catalog, so earlier sort and
	 * filter values are not carried over.
	 */
	private TeacherFindDto teacherFindDto;
	/**
	 * 地区信息实体
	 */
	private List<AreaVo> areaVoList;
	/** 数据库帮助类 **/
	private TeacherTreeDb teacherTreeDb;
	/**
	 * Spinner shown while the first page loads; it is dismissed only by a page-1 answer and the
	 * user can cancel it.
	 */
	private KProgressHUD progressDialog;
	/**
	 * Category name from the launching intent; used as the title, as the key for the starting
	 * category id and as input when building the grade/subject list.
	 */
	@Extra
	public String typeName;
	/** 左边默认选中的Position **/
	private int curGroupPos = 0;
	/** 右边默认选中的Position **/
	private int curChildPos = 0;

	/**
	 * Runs once the injected views are bound. teacherTreeDb has to be created before
	 * getCurrentShowList and the category lookup, which both read it; the first page and the area
	 * list are then requested on background threads.
	 */
	@AfterViews
	public void initAfterView() {
		middleTitleTextView.setText(typeName);
		teacherTreeDb = new TeacherTreeDb(TeacherTypeListActivity.this);
		// Mode.BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next
		// page.
		teacherPullToRefreshListView.setMode(Mode.BOTH);
		madapter = new TeacherTypeListAdapter(TeacherTypeListActivity.this);
		teacherPullToRefreshListView.setAdapter(madapter);
		teacherPullToRefreshListView.setOnRefreshListener(this);

		progressDialog = KProgressHUD.create(TeacherTypeListActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在努力加载").setCancellable(true);
		progressDialog.show();
		/** 年级科目适配器 **/
		schoolGradeAdapter = new SchoolGradeAdapter(TeacherTypeListActivity.this, getCurrentShowList());
		subAdapter = new SubAdapter(TeacherTypeListActivity.this);

		/** 排序 **/
		compSortAdapter = new CompSortAdapter(TeacherTypeListActivity.this, compSort);
		// Position 0 (综合排序) is highlighted by default, though no sort value is put into the
		// initial query.
		compSortAdapter.setSelectedPosition(0);
		compSortAdapter.notifyDataSetInvalidated();

		/**默认的查询条件**/
		teacherFindDto = new TeacherFindDto();
		// The area id stored in SharedPreUtil is part of every query built in this class.
		teacherFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());
		// A category not found in the local tree by typeName leaves the id at 0.
		teacherFindDto.setId(teacherTreeDb.findTeacherVoByName(typeName) != null ? teacherTreeDb.findTeacherVoByName(typeName).getId() : 0);
		getTeacherList(currentPage, teacherFindDto);
		// Fills areaVoList ahead of time for the filter panel; if the panel opens before the
		// answer arrives it lists only the 不限 choice.
		getCurrentAreaList();
	}

	/**
	 * 获取当前选中的地区列表
	 */
	@Background
	public void getCurrentAreaList() {
		// Runs on a background thread and asks for the area list of the same stored area id.
		AreaPageVo areaPageVo = RpcUtils.get(AreaApi.class).findAreaList(SharedPreUtil.getInstance().getAreaInfo().getId());
		updateCurrentAreaListUi(areaPageVo);
	}

	@UiThread
	public void updateCurrentAreaListUi(AreaPageVo areaPageVo) {
		// On a null answer or a non-zero code the previous areaVoList, which may still be null, is
		// kept.
		if (areaPageVo != null && areaPageVo.getCode() == 0) {
			areaVoList = areaPageVo.getList();
			Log.i("arealist", "" + areaVoList);
		}
	}

	/**
	 * 获取本地数据<br>
	 * --过滤特定的显示类型--
	 */
	public List<TeacherTreeVo> getCurrentShowList() {
		// Joins level-2 nodes to their level-3 children by id equal to pid and renames the
		// children in place. For example a level-2 node named P with shows 1 turns its child C
		// into PC, while with shows 0 the child stays C.
		List<TeacherTreeVo> teacherTreeVos1 = teacherTreeDb.findAllTeacherTreeVoListForLevel(2);
		List<TeacherTreeVo> teacherTreeVos2 = teacherTreeDb.findAllTeacherTreeVoListForLevel(3);

		// Every level-3 node is compared against every level-2 node, so the work grows with the
		// product of the two list sizes.
		for (int i = 0; i < teacherTreeVos1.size(); i++) {
			for (int j = 0; j < teacherTreeVos2.size(); j++) {
				TeacherTreeVo teacherTreeVo1 = teacherTreeVos1.get(i);
				TeacherTreeVo teacherTreeVo2 = teacherTreeVos2.get(j);
				/**等于左边的pId**/
				if (teacherTreeVo1.getId().equals(teacherTreeVo2.getPid())) {
					/**需要两边拼接的显示类型**/
					if (teacherTreeVo1.getShows() == 1) {
						// The rename changes the objects in teacherTreeVos2, which are the ones
						// handed to the helper below.
						teacherTreeVo2.setName(teacherTreeVo1.getName() + teacherTreeVo2.getName());
					}
					/**单独显示右边的**/
					if (teacherTreeVo1.getShows() == 0) {
						// Setting the name to itself means shows 0 leaves the child name
						// unchanged; any shows value other than 1 has the same effect.
						teacherTreeVo2.setName(teacherTreeVo2.getName());
					}
				}
			}
		}
		// The renamed level-3 list and the category name go to StringUtils.getMyTeacherTreeList,
		// whose result becomes the left-hand list of the grade/subject popup.
		return StringUtils.getMyTeacherTreeList(teacherTreeVos2, typeName);
	}

	/**
	 * Runs on a background thread and passes the page number it requested along with the answer,
	 * so the UI side can tell whether the answer is still wanted.
	 */
	@Background
	public void getTeacherList(int curentPage, TeacherFindDto teacherFindDto) {
		// Page number and size are written into the shared query object, so every later request
		// reuses whatever filters it currently holds. A request still running for another page
		// (a pull-up, then a new sort) keeps the object until its answer is in, so that each
		// request goes out with its own page.
		TeacherPageVo teacherPageVo;
		synchronized (teacherFindDto) {
			teacherFindDto.setPageNo(curentPage);
			// Page size is fixed at 10 items per request.
			teacherFindDto.setPageSize(10);

			// A null result is treated by updateTeacherListUi as a network failure.
			teacherPageVo = RpcUtils.get(TeacherApi.class).searchByCatalog(teacherFindDto);
		}
		updateTeacherListUi(teacherPageVo, curentPage);
	}

	/**
	 * Runs on the UI thread. A wanted answer updates the list on success or shows a message on
	 * error. A failed or empty first page gets the empty view, and the pull indicator is reset at
	 * the end.
	 */
	@UiThread
	public void updateTeacherListUi(TeacherPageVo teacherPageVo, int currentPage) {
		// For example, pull-up sets currentPage to 2 and a sort choice then resets it to 1; the
		// page-2 answer arriving afterwards is discarded here.
		if (currentPage != this.currentPage) {
			return; // a later pull asked for another page
		}
		List<TeacherVo> teacherDtos = null;
		if (teacherPageVo != null) {
			if (teacherPageVo.getCode() == 0) {
				teacherDtos = teacherPageVo.getList();
				madapter.updata(teacherDtos, currentPage);
			} else {
				// Non-zero code: the server's message is shown as it is.
				Toast.makeText(TeacherTypeListActivity.this, teacherPageVo.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// A null answer is reported as a network error.
			Toast.makeText(TeacherTypeListActivity.this, "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}
		// Only page 1 sets the empty view and closes the initial spinner.
		if (currentPage == 1) {
			if (teacherPageVo == null || (teacherPageVo != null && teacherPageVo.getCode() != 0) || (teacherPageVo != null && teacherDtos.size() == 0)) {
				teacherPullToRefreshListView.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		// Example: currentPage 3 comes back empty or failed, so currentPage drops to 2 and the
		// next pull-up raises it to 3 again.
		if (currentPage > 1 && (teacherDtos == null || teacherDtos.size() == 0)) {
			this.currentPage--; // the next pull asks for this page again
		}
		// Ends the pull-to-refresh animation for either pull direction.
		teacherPullToRefreshListView.onRefreshComplete();
	}

	/**
	 * 选择老师，跳转到老师详细
	 * 
	 * @param teacherVo
	 */
	@ItemClick(R.id.teacherPullToRefreshListView)
	public void teacherPullToRefreshListViewItemClicked(TeacherVo teacherVo) {
		// The clicked row's TeacherVo is passed to the detail screen through the intent builder of
		// TeacherDetailActivity_.
		TeacherDetailActivity_.intent(TeacherTypeListActivity.this).teacherVo(teacherVo).start();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resetting to page 1 also makes any answer still pending for a later page stale.
		currentPage = 1;
		getTeacherList(currentPage, teacherFindDto);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The page is raised before the request; a failed or empty answer lowers it again in
		// updateTeacherListUi.
		currentPage++;
		getTeacherList(currentPage, teacherFindDto);
	}

	/**
	 * 年级科目
	 */
	@Click(R.id.yearSubjectTextView)
	public void yearSubjectTextViewOnclick() {
		// Marks this tab red and the other two black, then closes the other two popups before this
		// one is toggled.
		yearSubjectTextView.setTextColor(Color.RED);
		compSortTextView.setTextColor(Color.BLACK);
		filterTeacherTextView.setTextColor(Color.BLACK);
		closePopupWindow(compSortpopWindow);
		closePopupWindow(filterTeacherPopWindow);
		yearSubjectOnclick();
	}

	/**
	 * 综合排序
	 */
	@Click(R.id.compSortTextView)
	public void compSortTextViewOnclick() {
		// Same tab pattern as the grade/subject tab, for the sort popup.
		compSortTextView.setTextColor(Color.RED);
		yearSubjectTextView.setTextColor(Color.BLACK);
		filterTeacherTextView.setTextColor(Color.BLACK);
		closePopupWindow(yearSubjectPopWindow);
		closePopupWindow(filterTeacherPopWindow);
		compSortOnclick();
	}

	/**
	 * 筛选老师
	 */
	@Click(R.id.filterTeacherTextView)
	public void filterTeacherTextViewOnclick() {
		// Same tab pattern, for the filter popup.
		filterTeacherTextView.setTextColor(Color.RED);
		compSortTextView.setTextColor(Color.BLACK);
		yearSubjectTextView.setTextColor(Color.BLACK);
		closePopupWindow(yearSubjectPopWindow);
		closePopupWindow(compSortpopWindow);
		filterTeacherOnclick();
	}

	/**
	 * Inflates a fresh content view on each click, puts it into the single reused window and
	 * toggles the window, so a second click on the same tab closes it. The lists are wired
	 * afterwards against the new view.
	 */
	public void yearSubjectOnclick() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_yearsubject, null);
		LinearLayout bottomBgLin = (LinearLayout) contentView.findViewById(R.id.bottomBgLin);
		yearSubjectPopWindow = getYearSubjectPopWindow(contentView);
		yearSubjectPopWindow.setAnimationStyle(R.style.popwin_anim_style);
		// Touching the bottomBgLin area closes the popup; returning false leaves the touch
		// unconsumed.
		bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				closePopupWindow(yearSubjectPopWindow);
				return false;
			}
		});
		isShowOrHidePopupWindow(yearSubjectPopWindow);
		// initViewData must get this same contentView, since it looks up both lists in it.
		initViewData(contentView);
	}

	/**
	 * Same build-and-toggle pattern, with the sort layout.
	 */
	public void compSortOnclick() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_smallclass_compsort, null);
		LinearLayout bottomBgLin = (LinearLayout) contentView.findViewById(R.id.bottomBgLin);
		compSortpopWindow = getCompSortPopWindow(contentView);
		compSortpopWindow.setAnimationStyle(R.style.popwin_anim_style);
		bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				closePopupWindow(compSortpopWindow);
				return false;
			}
		});
		isShowOrHidePopupWindow(compSortpopWindow);
		initCompSortViewData(contentView);
	}

	/**
	 * Same build-and-toggle pattern, with the filter layout.
	 */
	public void filterTeacherOnclick() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.activity_teacherlist_filterteacher, null);
		LinearLayout bottomBgLin = (LinearLayout) contentView.findViewById(R.id.bottomBgLin);
		filterTeacherPopWindow = getFilterTeacherPopWindow(contentView);
		filterTeacherPopWindow.setAnimationStyle(R.style.popwin_anim_style);
		bottomBgLin.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				closePopupWindow(filterTeacherPopWindow);
				return false;
			}
		});
		isShowOrHidePopupWindow(filterTeacherPopWindow);
		initFilterTeacherViewData(contentView);
	}

	/**
	 * 获取年级科目的弹出框
	 */
	public PopupWindow getYearSubjectPopWindow(View view) {
		// After the first call the existing window is returned with the passed view as its content,
		// unless it is showing (then it keeps its view).
		if (yearSubjectPopWindow == null) {
			// Created non-focusable, so key presses such as Back keep going to the activity's
			// onKeyDown, which closes popups one at a time.
			yearSubjectPopWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
			return yearSubjectPopWindow;
		} else {
			yearSubjectPopWindow.setContentView(view);
			return yearSubjectPopWindow;
		}
	}

	/**
	 * 获取综合排序的弹出框
	 */
	public PopupWindow getCompSortPopWindow(View view) {
		// Same create-once, swap-content pattern as getYearSubjectPopWindow.
		if (compSortpopWindow == null) {
			compSortpopWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
			return compSortpopWindow;
		} else {
			compSortpopWindow.setContentView(view);
			return compSortpopWindow;
		}
	}

	/**
	 * 获取筛选老师的弹出框
	 */
	public PopupWindow getFilterTeacherPopWindow(View view) {
		// Same create-once, swap-content pattern as getYearSubjectPopWindow.
		if (filterTeacherPopWindow == null) {
			filterTeacherPopWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
			return filterTeacherPopWindow;
		} else {
			filterTeacherPopWindow.setContentView(view);
			return filterTeacherPopWindow;
		}
	}

	/**
	 * A window never created or already hidden is left alone.
	 */
	private void closePopupWindow(PopupWindow pWindow) {
		if (pWindow != null && pWindow.isShowing()) {
			pWindow.dismiss();
		}
	}

	/***
	 * 隐藏或者显示pop
	 */
	private void isShowOrHidePopupWindow(PopupWindow pWindow) {
		// A showing window is dismissed; otherwise it drops down under myPopWindowLin, 5 pixels
		// lower.
		if (pWindow != null) {
			if (pWindow.isShowing()) {
				pWindow.dismiss();
			} else {
				pWindow.showAsDropDown(myPopWindowLin, 0, 5);
			}
		}
	}

	/**
	 * 年级科目
	 */
	public void initViewData(View view) {
		// Both lists are looked up in the new view, and subListView must be set before
		// selectDefault, which binds it.
		listView = (ListView) view.findViewById(R.id.listView);
		subListView = (ListView) view.findViewById(R.id.subListView);
		listView.setAdapter(schoolGradeAdapter);
		/** select the remembered positions **/
		selectDefault();

		// Capture listview item click
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Remembers the group so the next opening of the popup restores it.
				curGroupPos = position;
				schoolGradeAdapter.setSelectedPosition(position);
				schoolGradeAdapter.notifyDataSetInvalidated();
				/** update the second listview data **/
				List<TeacherTreeVo> teacherTreeVos = teacherTreeDb.findByTeacherTreeVoListForPid(schoolGradeAdapter.getItem(position));
				// The child list is reloaded from the database with the children of the clicked
				// group, and its selection falls back to the first row.
				subListView.setAdapter(subAdapter);
				subAdapter.updateTeacherVoList(teacherTreeVos);
				/** default select in first position **/
				curChildPos = 0;
				subAdapter.setSelectedPosition(curChildPos);
				subAdapter.notifyDataSetInvalidated();
				// This listener replaces the one set in selectDefault; unlike that one it also
				// moves the highlight to the clicked row.
				subListView.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						curChildPos = position;
						subAdapter.setSelectedPosition(position);
						subAdapter.notifyDataSetInvalidated();
						closePopupWindow(yearSubjectPopWindow);
						TeacherTreeVo teacherTreeVo = subAdapter.getItem(position);

						// A new query is built, so sort, sex, identity, price and area chosen
						// earlier are dropped; its id is the child's pid and its catalog the
						// child's display name.
						teacherFindDto = new TeacherFindDto();
						teacherFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());
						teacherFindDto.setId(teacherTreeVo.getPid());
						teacherFindDto.setCatalog(teacherTreeVo.getName());
						/** 从第一页开始加载 **/
						currentPage = 1;
						getTeacherList(1, teacherFindDto);
					}
				});
			}
		});
	}

	/**
	 * 综合排序
	 * 
	 * @param view
	 */
	public void initCompSortViewData(View view) {
		// The sort list is bound to the long-lived compSortAdapter, so the highlighted sort
		// survives reopening.
		dropDownSelectListView = (MyListView) view.findViewById(R.id.dropDownSelectListView);
		dropDownSelectListView.setAdapter(compSortAdapter);
		dropDownSelectListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				compSortAdapter.setSelectedPosition(position);
				compSortAdapter.notifyDataSetInvalidated();
				closePopupWindow(compSortpopWindow);
				// Changes the current query in place, keeping subject and filter values; see
				// compSort for the position-to-sort mapping.
				teacherFindDto.setSort(position + 1);
				/** 从第一页开始加载 **/
				currentPage = 1;
				getTeacherList(1, teacherFindDto);
			}
		});
	}

	/**
	 * 获取性别列表内容
	 */
	public List<RadioButtonInfo> getSexList() {
		// Position in this list is also the radio index: 0 means no limit and carries no id, while
		// 1 and 2 map to the sex strings in addSexListUi.
		List<RadioButtonInfo> mySexs = new ArrayList<RadioButtonInfo>();
		RadioButtonInfo myfirstVo = new RadioButtonInfo();
		myfirstVo.setTitle("不限");

		RadioButtonInfo myManVo = new RadioButtonInfo();
		myManVo.setId(1);
		myManVo.setTitle("男老师");

		RadioButtonInfo myWomanVo = new RadioButtonInfo();
		myWomanVo.setId(2);
		myWomanVo.setTitle("女老师");

		mySexs.add(myfirstVo);
		mySexs.add(myManVo);
		mySexs.add(myWomanVo);
		return mySexs;
	}

	/**
	 * 获取老师身份列表内容
	 */
	public List<RadioButtonInfo> getAddIdenTityList() {
		// Ids equal positions here (0 to 3), and addidenTityListUi sends the id of any entry after
		// the first as the identity value.
		List<RadioButtonInfo> myidenTitys = new ArrayList<RadioButtonInfo>();
		RadioButtonInfo myfirstVo = new RadioButtonInfo();
		myfirstVo.setId(0);
		myfirstVo.setTitle("不限");

		RadioButtonInfo myZaiZhiVo = new RadioButtonInfo();
		myZaiZhiVo.setId(1);
		myZaiZhiVo.setTitle("在职老师");

		RadioButtonInfo myZhuanZhiVo = new RadioButtonInfo();
		myZhuanZhiVo.setId(2);
		myZhuanZhiVo.setTitle("专职老师");

		RadioButtonInfo myDaXueShengVo = new RadioButtonInfo();
		myDaXueShengVo.setTitle("大学生");
		myDaXueShengVo.setId(3);

		myidenTitys.add(myfirstVo);
		myidenTitys.add(myZaiZhiVo);
		myidenTitys.add(myZhuanZhiVo);
		myidenTitys.add(myDaXueShengVo);
		return myidenTitys;
	}

	/**
	 * 获取价格列表内容
	 */
	public List<PriceVo> getPriceList() {
		// Reads price ranges from ConfigPriceDb on each call and puts a 不限 entry first; a null
		// result gives just that entry.
		ConfigPriceDb configPriceDb = new ConfigPriceDb(this);
		List<PriceVo> priceVos = configPriceDb.findAllPriceVoList();
		List<PriceVo> myPrices = new ArrayList<PriceVo>();
		PriceVo priceVo = new PriceVo();
		priceVo.setName("不限");
		myPrices.add(priceVo);
		if (priceVos != null) {
			for (int z = 0; z < priceVos.size(); z++) {
				myPrices.add(priceVos.get(z));
			}
		}
		return myPrices;
	}

	/**
	 * 获取地区列表内容
	 */
	public List<AreaVo> getAreaVoList() {
		// Puts a 不限 entry in front of the areas fetched at startup; while areaVoList is still null
		// only that entry is returned.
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

	/**
	 * 筛选老师
	 */
	public void initFilterTeacherViewData(View view) {
		// The four radio groups are rebuilt from scratch every time the filter popup opens.
		TextView searchTextView = (TextView) view.findViewById(R.id.searchTextView);
		MyRadioGroup sexRadioGroup = (MyRadioGroup) view.findViewById(R.id.sexRadioGroup);//性别
		MyRadioGroup addidenTityRadioGroup = (MyRadioGroup) view.findViewById(R.id.addidenTityRadioGroup);//身份
		MyRadioGroup priceRadioGroup = (MyRadioGroup) view.findViewById(R.id.priceRadioGroup);//价格
		MyRadioGroup areaRadioGroup = (MyRadioGroup) view.findViewById(R.id.areaRadioGroup);//地区
		/** 性别 **/
		addSexListUi(sexRadioGroup, getSexList());
		/** 老师身份 **/
		addidenTityListUi(addidenTityRadioGroup, getAddIdenTityList());
		/**家教价格**/
		addPriceListUi(priceRadioGroup, getPriceList());
		/**地区**/
		addAreaListUi(areaRadioGroup, getAreaVoList());
		// The radio listeners have already written each choice into teacherFindDto as it was
		// tapped, so searching only closes the popup and reloads page 1 with the query as it
		// stands.
		searchTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closePopupWindow(filterTeacherPopWindow);
				Log.i("teacherFindDto", teacherFindDto.getId() + "," + teacherFindDto.getArea());
				/** 从第一页开始加载 **/
				currentPage = 1;
				getTeacherList(1, teacherFindDto);
			}
		});
	}

	/**
	 * select the remembered group and child items
	 */
	private void selectDefault() {
		// Restores both lists to curGroupPos and curChildPos, so reopening the popup shows the
		// last choice; the child list is reloaded from the database for the remembered group.
		schoolGradeAdapter.setSelectedPosition(curGroupPos);
		schoolGradeAdapter.notifyDataSetInvalidated();
		subListView.setAdapter(subAdapter);
		List<TeacherTreeVo> childteacherTreeVos = teacherTreeDb.findByTeacherTreeVoListForPid(schoolGradeAdapter.getItem(curGroupPos));
		subAdapter.updateTeacherVoList(childteacherTreeVos);
		subAdapter.setSelectedPosition(curChildPos);
		subAdapter.notifyDataSetInvalidated();

		// This listener records the chosen row but does not move the highlight itself; the
		// highlight follows from curChildPos the next time the popup is built.
		subListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
				curChildPos = position;
				closePopupWindow(yearSubjectPopWindow);
				TeacherTreeVo teacherTreeVo = subAdapter.getItem(position);
				// As in initViewData, a new query replaces the old one, clearing sort and filter
				// values.
				teacherFindDto = new TeacherFindDto();
				teacherFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());
				teacherFindDto.setId(teacherTreeVo.getPid());
				teacherFindDto.setCatalog(teacherTreeVo.getName());
				/** 从第一页开始加载 **/
				currentPage = 1;
				getTeacherList(1, teacherFindDto);
			}
		});
	}

	/**
	 * Builds one radio button per entry with StringUtils.getMyRadioButton, passing the id base
	 * 20000 and the current row, and feeds the returned row into the next call. A row is added to
	 * the group after every fourth button and after the last one, so 6 entries add rows after i =
	 * 3 and i = 5.
	 */
	public void addSexListUi(MyRadioGroup radioGroup, final List<RadioButtonInfo> mySexs) {
		int linNum = 4;//当前布局条目
		LinearLayout linear = null;//嵌套布局
		RadioButton radioButton;//单选按钮
		for (int i = 0; i < mySexs.size(); i++) {
			RaidoButtonUi raidoButtonUi = StringUtils.getMyRadioButton(TeacherTypeListActivity.this, linear, linNum, i, 20000);
			radioButton = raidoButtonUi.getRadioButton();
			radioButton.setText(mySexs.get(i).getTitle());
			linear = raidoButtonUi.getLinearLayout();
			if (i == mySexs.size() - 1) {//最后一行
				radioGroup.addView(linear);
			} else if (i % linNum == (linNum - 1)) {//最后一个
				radioGroup.addView(linear);
			}
			// The checked state also sets the text colour, white when checked and 333333 when not.
			radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (buttonView.isChecked()) {
						buttonView.setTextColor(getResources().getColor(R.color.white));
						// Taking off the base passed to the helper gives the list index: an id of
						// 20002 gives index 2, whose id 2 sets sex to 女; index 0 clears the sex
						// filter.
						int i = buttonView.getId() - 20000;
						if (i == 0) {
							teacherFindDto.setSex(null);
						} else {
							int typeId = mySexs.get(i).getId();
							// Id 1 gives 男 and any other id gives 女.
							teacherFindDto.setSex(typeId == 1 ? "男" : "女");
						}
						
					} else {
						buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
					}
				}
			});

		}
	}

	/**
	 * 老师身份
	 * 
	 * @param myidenTitys
	 */
	public void addidenTityListUi(MyRadioGroup radioGroup, final List<RadioButtonInfo> myidenTitys) {
		// Same row layout as addSexListUi, with id base 10000.
		int linNum = 4;//当前布局条目
		RadioButton radioButton;//单选按钮
		LinearLayout linear = null;//嵌套布局
		for (int i = 0; i < myidenTitys.size(); i++) {
			RaidoButtonUi raidoButtonUi = StringUtils.getMyRadioButton(TeacherTypeListActivity.this, linear, linNum, i, 10000);
			radioButton = raidoButtonUi.getRadioButton();
			linear = raidoButtonUi.getLinearLayout();
			radioButton.setText(myidenTitys.get(i).getTitle());
			if (i == myidenTitys.size() - 1) {//最后一行
				radioGroup.addView(linear);
			} else if (i % linNum == (linNum - 1)) {//最后一个
				radioGroup.addView(linear);
			}
			radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (buttonView.isChecked()) {
						buttonView.setTextColor(getResources().getColor(R.color.white));
						// Index 0 clears the identity filter; for example index 3 (大学生) sends
						// identity 3.
						int i = buttonView.getId() - 10000;
						if (i == 0) {
							teacherFindDto.setIdentity(null);
						} else {
							int typeId = myidenTitys.get(i).getId();
							teacherFindDto.setIdentity(typeId);
						}
					} else {
						buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
					}
				}
			});

		}
	}

	/**
	 * 地区
	 * 
	 * @param myAreas
	 */
	public void addAreaListUi(MyRadioGroup radioGroup, final List<AreaVo> myAreas) {
		// Same row layout, with id base 80000.
		int linNum = 4;//当前布局条目
		RadioButton radioButton;//单选按钮
		LinearLayout linear = null;//嵌套布局
		for (int i = 0; i < myAreas.size(); i++) {
			RaidoButtonUi raidoButtonUi = StringUtils.getMyRadioButton(TeacherTypeListActivity.this, linear, linNum, i, 80000);
			radioButton = raidoButtonUi.getRadioButton();
			linear = raidoButtonUi.getLinearLayout();
			radioButton.setText(myAreas.get(i).getName());
			if (i == myAreas.size() - 1) {//最后一行
				radioGroup.addView(linear);
			} else if (i % linNum == (linNum - 1)) {//最后一个
				radioGroup.addView(linear);
			}
			radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Unlike the other groups the index is computed before the checked test, but
					// it is only used when the button is checked.
					int i = buttonView.getId() - 80000;
					if (buttonView.isChecked()) {
						buttonView.setTextColor(getResources().getColor(R.color.white));
						if (i == 0) {
							teacherFindDto.setArea(null);
						} else {
							// Index i maps to the area at i - 1 in areaVoList, because
							// getAreaVoList put 不限 first.
							Integer areaId = myAreas.get(i).getId();
							teacherFindDto.setArea(areaId);
						}
					} else {
						buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
					}
				}
			});
		}
	}

	/**
	 * 家教价格
	 * 
	 * @param myPrices
	 */
	public void addPriceListUi(MyRadioGroup radioGroup, final List<PriceVo> myPrices) {
		RadioButton radioButton;//单选按钮
		// Same row layout with id base 40000; labels after the first read min-max, for example
		// 50-100.
		int linNum = 4;//当前布局条目
		LinearLayout linear = null;//嵌套布局
		for (int i = 0; i < myPrices.size(); i++) {
			RaidoButtonUi raidoButtonUi = StringUtils.getMyRadioButton(TeacherTypeListActivity.this, linear, linNum, i, 40000);
			radioButton = raidoButtonUi.getRadioButton();
			radioButton.setText(i == 0 ? myPrices.get(i).getName() : myPrices.get(i).getMin() + "-" + myPrices.get(i).getMax());
			linear = raidoButtonUi.getLinearLayout();
			if (i == myPrices.size() - 1) {//最后一行
				radioGroup.addView(linear);
			} else if (i % linNum == (linNum - 1)) {//最后一个
				radioGroup.addView(linear);
			}
			radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (buttonView.isChecked()) {
						buttonView.setTextColor(getResources().getColor(R.color.white));
						int i = buttonView.getId() - 40000;
						if (i == 0) {
							teacherFindDto.setMin(null);
							teacherFindDto.setMax(null);
						} else {
							// Both bounds come from the chosen PriceVo and go into the query
							// together; index 0 clears both.
							Integer min = myPrices.get(i).getMin();
							Integer max = myPrices.get(i).getMax();
							teacherFindDto.setMin(min);
							teacherFindDto.setMax(max);
						}
					} else {
						buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
					}
				}
			});
		}
	}

	/**
	 * 返回
	 */
	@Click(R.id.backImageView)
	public void backImageViewClick() {
		// Logs the three window references, then follows the same back handling as the Back key.
		Log.i("back", "back1" + yearSubjectPopWindow + "," + compSortpopWindow + "," + filterTeacherPopWindow);
		exitClosePopwindow();
	}

	/**
	 * 搜索
	 */
	@Click(R.id.iWantSearch)
	public void iWantSearch() {
		SearchActivity_.intent(TeacherTypeListActivity.this).start();
	}

	/**
	 * 返回键的监听实践-用于关闭当前的弹出框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the system does not finish the activity by itself;
		// exitClosePopwindow decides whether to close a popup or finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitClosePopwindow();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 退出关闭所有弹出框
	 */
	public void exitClosePopwindow() {
		// Back handling works in steps: the first showing popup, checked in the order filter,
		// grade/subject, sort, is dismissed and the method returns. Only when none is showing are
		// the windows cleared and the activity finished.
		if (filterTeacherPopWindow != null || yearSubjectPopWindow != null || compSortpopWindow != null) {
			/**
			 * 筛选老师弹出框是否消失
			 */
			boolean filterNoZk = false;
			/**
			 * 年级科目弹出框是否消失
			 */
			boolean yearsubjectNoZk = false;
			boolean compSortNoZk = false;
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
			// Reached only when no window is showing; clearing the fields makes the next openings
			// build new windows.
			if (filterNoZk || yearsubjectNoZk || compSortNoZk) {
				filterTeacherPopWindow = null;
				yearSubjectPopWindow = null;
				compSortpopWindow = null;
				finish();
			}
		}
		// With no popup ever created, the method comes straight here.
		finish();
	}

}
