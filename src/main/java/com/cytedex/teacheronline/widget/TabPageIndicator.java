/*
 * A horizontally scrolling row of TextView tabs built from a ViewPager's adapter. The pager's page
 * changes and taps on tabs both end in setSelectedTab. setSelectedTab records selectedIndex,
 * recolours the tabs, posts a scroll that centres the chosen tab and invalidates the view.
 * dispatchDraw then paints the orange line under the tab at selectedIndex. setViewPager must be
 * called after the pager has its adapter, because it reads the page count and titles only once.
 */
package com.cytedex.teacheronline.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.StringUtils;

/**
 * ViewPager的标签栏：标题取自适配器的getPageTitle，点标签翻到那一页，翻页时选中对应标签。
 * 标签能放下时平分宽度，放不下时可以横向滑动。
 */
public class TabPageIndicator extends HorizontalScrollView {

	/** 选中标签的文字和下划线颜色（橙色） **/

	private final LinearLayout tabLayout;
	/**
	 * Its colour is set in the constructor, and it is used only by dispatchDraw.
	 */
	private final Paint linePaint = new Paint();
	/** 横线高度 **/
	private final int lineHeight;

	private ViewPager viewPager;
	/**
	 * dispatchDraw reads this, and an index with no tab draws no line.
	 */
	private int selectedIndex;
	/** 未选中的文字颜色，取自主题（PageIndicatorDefaults里的android:textColor） **/
	private ColorStateList normalColors;

	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			setSelectedTab(position);
		}
	};

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Tabs that fit share the full width.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		lineHeight = StringUtils.dipToPx(context, 2);
		linePaint.setColor(getResources().getColor(R.color.arg_orange));
	}

	/**
	 * Builds one tab per page from the adapter already set on the pager, then follows the pager's
	 * page changes. Call it after ViewPager.setAdapter.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// The pager keeps a single listener this way, so any listener set on it earlier is
		// replaced.
		pager.setOnPageChangeListener(pageChangeListener);
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// Without an adapter no tabs are built, and setSelectedTab finds no tab to mark.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int index = i;
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			if (normalColors == null) {
				// This is read from the first new TextView before any colour is set on it, so it
				// holds the theme default; later calls keep the first value.
				normalColors = tab.getTextColors();
			}
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			int across = StringUtils.dipToPx(getContext(), 16);
			int down = StringUtils.dipToPx(getContext(), 10);
			tab.setPadding(across, down, across, down);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
					// setCurrentItem does not report a page that is already current.
					setSelectedTab(index);
				}
			});
			// A width of 0 with weight 1 gives every tab an equal share of the row's width.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		// Starts on the pager's current page, since no page change is reported for the page
		// already showing.
		setSelectedTab(pager.getCurrentItem());
	}

	/**
	 * Colours the selected tab, scrolls it into view and moves the line under it.
	 */
	private void setSelectedTab(int index) {
		selectedIndex = index;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			boolean selected = i == index;
			tab.setSelected(selected);
			if (selected) {
				tab.setTextColor(getResources().getColor(R.color.arg_orange));
			} else {
				tab.setTextColor(normalColors);
			}
		}
		final View tab = tabLayout.getChildAt(index);
		if (tab != null) {
			// The tab's position and width are known only after layout, so the scroll is posted.
			// For example, a 360px view with a 120px tab at left 400 scrolls to 400-(360-120)/2 =
			// 280.
			post(new Runnable() {
				@Override
				public void run() {
					// Centre the tab once it has been laid out.
					smoothScrollTo(tabLayout.getLeft() + tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
		// Redraws the view so dispatchDraw moves the line to the new tab.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View tab = tabLayout.getChildAt(selectedIndex);
		if (tab != null) {
			// The canvas is already scrolled, so content coordinates are used.
			int left = tabLayout.getLeft() + tab.getLeft();
			// The line sits on top of the bottom padding and is lineHeight (2dp) tall.
			int bottom = getHeight() - getPaddingBottom();
			canvas.drawRect(left, bottom - lineHeight, left + tab.getWidth(), bottom, linePaint);
		}
	}
}
