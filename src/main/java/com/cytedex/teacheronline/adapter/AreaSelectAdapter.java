/*
 * Shows each AreaVo's name as one text row; updateAreaList passes page 1, so a new list replaces
 * the old rows rather than adding to them.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;

import com.cytedex.rest.domain.vo.AreaVo;

import java.util.List;

/**
 * 城市选择
 */
public class AreaSelectAdapter extends TextListAdapter<AreaVo> {

	public AreaSelectAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(AreaVo item) {
		return item.getName();
	}

	public void updateAreaList(List<AreaVo> areaList) {
		updata(areaList, 1);
	}
}
