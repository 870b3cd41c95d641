package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文字列表: the common part of the pick-list adapters. Each row is one text line; the selected
 * position (-1: none) shows in orange.
 */
abstract class TextListAdapter<T> extends BaseAdapter {
	protected List<T> data = new ArrayList<T>();
	private Context context;
	private int selectedPosition = -1;

	TextListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Page 1 keeps the given list itself, other pages append to it, as the other adapters do.
	 */
	public void updata(List<T> data, int page) {
		if (page == 1) {
			this.data = data;
		} else {
			this.data.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	protected abstract String getText(T item);

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			int padding = StringUtils.dipToPx(context, 12);
			textView = new TextView(context);
			textView.setPadding(padding, padding, padding, padding);
			textView.setTextSize(15);
		}
		textView.setText(getText(getItem(position)));
		textView.setTextColor(context.getResources().getColor(
				position == selectedPosition ? R.color.arg_orange : R.color.arg_333333));
		return textView;
	}
}
