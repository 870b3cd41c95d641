/*
 * Shows search history strings as plain text rows; the list stays empty until updata fills it.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends TextListAdapter<String> {

	public SearchHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(String item) {
		return item;
	}
}
