/*
 * Shows each HotWordVo's name as one text row; the list starts empty and is filled only through
 * updata.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;

import com.cytedex.rest.domain.vo.HotWordVo;

/**
 * 热门搜索
 */
public class TopSearchAdapter extends TextListAdapter<HotWordVo> {

	public TopSearchAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(HotWordVo item) {
		return item.getName();
	}
}
