/*
 * Lays out the views a TagBaseAdapter makes from left to right, starts a new line when the next
 * tag would pass the available width, and reports taps by adapter position. setAdapter registers a
 * DataSetObserver, so each later data change rebuilds all children through bindTags. onMeasure and
 * onLayout walk the same children, skip GONE ones and use the same 10 dp gaps. onMeasure sizes the
 * group from its widest line and the summed line heights, and onLayout places each child at its
 * measured size.
 */
package com.cytedex.teacheronline.widget.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cytedex.teacheronline.util.StringUtils;

/**
 * 标签云：标签从左到右排，一行放不下就换行，点击标签回调它的位置
 */
public class TagCloudLayout extends ViewGroup {

	/**
	 * 标签点击
	 */
	public interface TagItemClickListener {
		/**
		 * position is the child's index, which is also its adapter index, because bindTags adds
		 * one child per item in adapter order.
		 */
		void itemClick(int position);
	}

	/** 标签之间的横向、纵向间距 **/
	private final int horizontalSpacing;
	/**
	 * Both gaps are converted from 10 dp once, in the constructor, so their pixel size follows the
	 * screen density.
	 */
	private final int verticalSpacing;

	private TagBaseAdapter adapter;
	private TagItemClickListener itemClickListener;

	/** 数据变了就重新生成标签 **/
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			bindTags();
		}
	};

	public TagCloudLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontalSpacing = StringUtils.dipToPx(context, 10);
		verticalSpacing = StringUtils.dipToPx(context, 10);
	}

	public void setAdapter(TagBaseAdapter adapter) {
		this.adapter = adapter;
		// With the observer registered, any notifyDataSetChanged on this adapter calls bindTags
		// again.
		adapter.registerDataSetObserver(observer);
		bindTags();
	}

	public void setItemClickListener(TagItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * One child per adapter item; a tap reports that item's position.
	 */
	private void bindTags() {
		// Clearing first keeps a rebuild from appending a second copy of every tag.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each click listener captures its own final copy of the index.
			final int position = i;
			// A null convertView means no view is reused, so every rebuild gets fresh views from
			// the adapter.
			View tag = adapter.getView(i, null, this);
			tag.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so setItemClickListener works whether it
					// is called before or after setAdapter.
					if (itemClickListener != null) {
						itemClickListener.itemClick(position);
					}
				}
			});
			addView(tag);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// An UNSPECIFIED width never forces a wrap, so all tags stay on one line.
		int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// The height is unconstrained so that each tag takes its natural height.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		int usedWidth = 0;
		int totalHeight = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, childHeightSpec);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// The lineWidth > 0 guard always places a line's first tag, even one wider than the
			// limit, so no line is empty. With a 10 px gap and a limit of 300, a 200 px line plus
			// a 100 px tag needs 310 and wraps, while a 90 px tag fits exactly at 300.
			if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
				// 换行
				usedWidth = Math.max(usedWidth, lineWidth);
				totalHeight += lineHeight + verticalSpacing;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				// A gap is added only between tags, never before a line's first tag.
				lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
		}
		// The loop never closes the last line, so its width and height are added here. With no
		// visible children, both stay 0 and the size is only the padding.
		usedWidth = Math.max(usedWidth, lineWidth);
		totalHeight += lineHeight;

		setMeasuredDimension(
				resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Same line breaking as onMeasure, against the width actually given.
		int maxRight = r - l - getPaddingRight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// left already holds the previous tag's right edge plus the gap, so this test matches
			// onMeasure's lineWidth + gap + width > limit. The left > paddingLeft guard keeps an
			// oversized first tag on its line.
			if (left > getPaddingLeft() && left + childWidth > maxRight) {
				left = getPaddingLeft();
				top += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			child.layout(left, top, left + childWidth, top + childHeight);
			// The gap after a line's last tag is dropped when the next tag wraps, because left is
			// reset.
			left += childWidth + horizontalSpacing;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}
}
