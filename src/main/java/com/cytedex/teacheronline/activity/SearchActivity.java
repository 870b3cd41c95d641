/*
 * Search screen where the user picks between one-to-one teachers and small classes, types a
 * keyword or taps a hot word or a history entry, and then sees the matching result list. The type
 * field, set from the drop-down popup, decides which result screen every search path opens. Hot
 * words load on a background thread and are applied on the UI thread. History comes from
 * StringUtils and is reloaded after clearing. Keywords typed or tapped in the hot grid are added
 * to history; taps on history entries are not added again.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.HotWordApi;
import com.cytedex.rest.domain.dto.ClassRoomFindDto;
import com.cytedex.rest.domain.dto.SearchDto;
import com.cytedex.rest.domain.page.HotWordpageVo;
import com.cytedex.rest.domain.vo.HotWordVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.SearchHistoryAdapter;
import com.cytedex.teacheronline.adapter.TopSearchAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.MyGridView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索页面
 */
@EActivity(R.layout.activity_search)
public class SearchActivity extends Activity {

	@ViewById(R.id.etSearchEditText)
	public EditText etSearchEditText;

	@ViewById(R.id.searchResultTextView)
	public TextView searchResultTextView;

	@ViewById
	public MyGridView hotGridView;

	private SearchHistoryAdapter searchHistoryAdapter;
	@ViewById
	public ListView searchHistoryListView;
	@ViewById
	public LinearLayout myTopLin;

	private TopSearchAdapter topSearchAdapter;
	@ViewById
	public TextView searchTypeTextView;
	/**
	 * This screen's popup. It is set to null after each dismiss so the next tap builds a new one
	 * with a fresh view.
	 */
	private PopupWindow popupWindow;

	/** 1 1对1，2小课堂 */
	private int type = 1;

	@AfterViews
	public void initAfterViews() {
		topSearchAdapter = new TopSearchAdapter(this);
		hotGridView.setAdapter(topSearchAdapter);

		// The footer is inflated with no parent, added below the history rows, and its clear link
		// is wired to OnClearHistoryLisition.
		View footView = getLayoutInflater().inflate(
				R.layout.mysearch_historysearch_footerview, null);
		TextView clearHistoryListTextView = (TextView) footView
				.findViewById(R.id.clearHistoryListTextView);

		searchHistoryAdapter = new SearchHistoryAdapter(this);
		searchHistoryListView.setAdapter(searchHistoryAdapter);
		// Fills the list with saved history as soon as the screen opens, before any network reply.
		searchHistoryAdapter.updata(StringUtils.getSearchHistoryList(), 1);
		searchHistoryListView.addFooterView(footView);
		clearHistoryListTextView.setOnClickListener(new OnClearHistoryLisition());

		// Starts the hot-word request off the UI thread; the grid stays empty until
		// updateHotWordUi runs.
		asyGetHotWordList();
		etSearchEditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 键盘敲回车键
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					// 隐藏键盘
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(SearchActivity.this
									.getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					// Only the ACTION_DOWN of Enter reaches here, so one key press searches once
					// rather than once for down and once for up.
					searchTeacherAndClassRoom();
				}
				// Returning false leaves the key event unconsumed, so the EditText still handles
				// it as well.
				return false;
			}
		});

	}

	/**
	 * 搜索类型
	 */
	@Click(R.id.searchTypeTextView)
	public void searchTypeTextViewClick() {
		View view = getLayoutInflater().inflate(
				R.layout.widget_select_classtype, null);
		final TextView OneToOneTextView = ((TextView) view
				.findViewById(R.id.OneToOneTextView));
		final TextView smallClassTextView = ((TextView) view
				.findViewById(R.id.smallClassTextView));
		// If a popup is already held, getPopWindow returns it unchanged and the view just inflated
		// goes unused; clickShowOrHide then closes that open popup, so a second tap on the type
		// label works as a toggle.
		popupWindow = getPopWindow(view);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		clickShowOrHide();

		OneToOneTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets the type that every search path checks: 1 opens teacher results, 2 opens
				// small-class results.
				type = 1;
				searchTypeTextView.setText("一对一");
				popupWindow.dismiss();
				popupWindow = null;
			}
		});
		smallClassTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 2;
				searchTypeTextView.setText("小课堂");
				popupWindow.dismiss();
				popupWindow = null;
			}
		});
	}

	/**
	 * Shows the popup below myTopLin, shifted 5 pixels right, when it is hidden; when it is
	 * showing, it dismisses it and drops the reference.
	 */
	public void clickShowOrHide() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			} else {
				popupWindow.showAsDropDown(myTopLin, 5, 0);
			}
		}
	}

	/**
	 * 获取弹出窗口，已存在时复用
	 */
	public PopupWindow getPopWindow(View view) {
		if (popupWindow == null) {
			// Fixed size of 220 by 200 pixels; with focusable false the popup does not take key
			// input away from the search box.
			popupWindow = new PopupWindow(view, 220,
					200, false);
		}
		return popupWindow;
	}

	/**
	 * 异步获取热门搜索
	 */
	@Background
	public void asyGetHotWordList() {
		HotWordApi hotWordApi = RpcUtils.get(HotWordApi.class);
		// Requests page 1 with a page size of 9.
		HotWordpageVo hotWordpageVo = hotWordApi.hotWordList(1, 9);
		updateHotWordUi(hotWordpageVo);
	}

	/**
	 * 更新UI
	 */
	@UiThread
	public void updateHotWordUi(HotWordpageVo hotWordpageVo) {
		// A null response or a nonzero code leaves the grid as it was; only code 0 counts as
		// success.
		if (hotWordpageVo != null && hotWordpageVo.getCode() == 0) {
			topSearchAdapter.updata(hotWordpageVo.getList(), 1);
		}
	}

	/**
	 * 搜索历史点击事件
	 */
	@ItemClick(R.id.searchHistoryListView)
	public void searchHistoryListViewOnItemClick(String hotWord) {
		// Unlike the grid and the search box, a history tap does not call addSearchName, so the
		// stored list is left unchanged.
		if (type == 1) {
			startTeacherListResult(hotWord);
		}
		if (type == 2) {
			startClassRommListResult(hotWord);
		}
	}

	/**
	 * GridView的点击事件
	 */
	@ItemClick(R.id.hotGridView)
	public void hotGridViewOnItemClick(HotWordVo hotWordVo) {
		if (type == 1) {
			startTeacherListResult(hotWordVo.getName());
		}
		if (type == 2) {
			startClassRommListResult(hotWordVo.getName());
		}
		StringUtils.addSearchName(hotWordVo.getName());
	}

	/**
	 * 搜索按钮点击事件
	 */
	@Click(R.id.searchResultTextView)
	public void searchResultTextView() {
		searchTeacherAndClassRoom();
	}

	/**
	 * 搜索老师和小课堂
	 */
	public void searchTeacherAndClassRoom() {
		String etSearch = etSearchEditText.getText().toString();
		// Empty text only shows a hint and records nothing; any other text, even spaces alone, is
		// searched and stored.
		if (TextUtils.isEmpty(etSearch)) {
			Toast.makeText(this, "请输入老师或者科目", Toast.LENGTH_SHORT).show();
		} else {
			if (type == 1) {
				startTeacherListResult(etSearch);
			}
			if (type == 2) {
				startClassRommListResult(etSearch);
			}
			StringUtils.addSearchName(etSearch);
		}
	}

	/**
	 * 跳转到搜索老师结果页面
	 */
	public void startTeacherListResult(String keyWord) {
		SearchDto searchDto = new SearchDto();
		searchDto.setKey(keyWord);
		// Both result screens receive the saved area id, so results are limited to that area.
		searchDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo().getId());
		SearchTeacherListResultActivity_.intent(this).searchDto(searchDto)
				.start();
	}

	/**
	 * 跳转到小课堂列表
	 */
	public void startClassRommListResult(String keyWord) {
		ClassRoomFindDto classRoomFindDto = new ClassRoomFindDto();
		classRoomFindDto.setKey(keyWord);
		classRoomFindDto.setAreaid(SharedPreUtil.getInstance().getAreaInfo()
				.getId());

		SearchSmallClassListResultActivity_.intent(this)
				.classRoomFindDto(classRoomFindDto).start();
	}

	// 清空搜索历史
	class OnClearHistoryLisition implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Clears stored history and reloads the adapter from the same source, so the list
			// shows exactly what StringUtils now holds.
			StringUtils.clearSearchHistoryList();
			searchHistoryAdapter.updata(StringUtils.getSearchHistoryList(), 1);
		}
	}
}
