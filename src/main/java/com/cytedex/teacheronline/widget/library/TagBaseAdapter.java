/*
 * A BaseAdapter over a list of LabelManagerVo evaluation tags. For each position, getView builds a
 * new single-line, centred TextView showing getName(). Its background is a white GradientDrawable
 * with rounded corners and a 1dp grey border. updata swaps in a new list and notifies observers so
 * the layout showing the tags rebuilds.
 */
package com.cytedex.teacheronline.widget.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytedex.rest.domain.vo.LabelManagerVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;

/**
 * 评价标签的数据，每个标签是一个带圆角边框的TextView
 */
public class TagBaseAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<LabelManagerVo> data = new ArrayList<LabelManagerVo>();

	public TagBaseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the tags; the layout showing them rebuilds itself.
	 */
	public void updata(ArrayList<LabelManagerVo> data) {
		// The caller's list is kept as it is, not copied, so later changes to it appear at the
		// next notification.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count decides how many times getView is asked for a tag.
		return data.size();
	}

	@Override
	public LabelManagerVo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids refer to places in the list and change when
		// updata replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// TagCloudLayout asks for a new view for every tag
		TextView textView = new TextView(context);
		// convertView is never reused, so each call creates a new TextView and a new background.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		textView.setTextColor(context.getResources().getColor(R.color.arg_666666));
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);
		int across = StringUtils.dipToPx(context, 12);
		int down = StringUtils.dipToPx(context, 5);
		textView.setPadding(across, down, across, down);
		// 圆角边框
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xffffffff);
		background.setCornerRadius(StringUtils.dipToPx(context, 14));
		background.setStroke(StringUtils.dipToPx(context, 1), 0xffcccccc);
		// Each tag gets its own GradientDrawable, so no background state is shared between tags.
		textView.setBackgroundDrawable(background);
		// getItem reads straight from the list, so the position must be less than getCount().
		textView.setText(getItem(position).getName());
		return textView;
	}
}
