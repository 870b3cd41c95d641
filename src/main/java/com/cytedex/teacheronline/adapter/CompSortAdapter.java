/*
 * Shows a fixed array of strings as rows. The list from Arrays.asList has a fixed size, so only
 * updata with page 1 can change it.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;

import java.util.Arrays;

/**
 * 排序、年级、性别等固定选项
 */
public class CompSortAdapter extends TextListAdapter<String> {

	public CompSortAdapter(Context context, String[] items) {
		super(context);
		this.data = Arrays.asList(items);
	}

	@Override
	protected String getText(String item) {
		return item;
	}
}
