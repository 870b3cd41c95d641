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
		this.data = data == null ? new ArrayList<LabelManagerVo>() : data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public LabelManagerVo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			float density = context.getResources().getDisplayMetrics().density;
			textView = new TextView(context);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			textView.setTextColor(0xff666666);
			textView.setGravity(Gravity.CENTER);
			textView.setSingleLine(true);
			textView.setPadding((int) (12 * density), (int) (5 * density),
					(int) (12 * density), (int) (5 * density));
			// 圆角边框
			GradientDrawable background = new GradientDrawable();
			background.setColor(0xffffffff);
			background.setCornerRadius(14 * density);
			background.setStroke(Math.max(1, (int) density), 0xffcccccc);
			textView.setBackgroundDrawable(background);
		}
		textView.setText(getItem(position).getName());
		return textView;
	}
}
