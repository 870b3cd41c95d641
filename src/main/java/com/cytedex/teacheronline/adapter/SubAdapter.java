/*
 * Shows second-level TeacherTreeVo names as text rows. updateTeacherVoList passes page 1, so each
 * new list replaces the old rows instead of being appended.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;

import com.cytedex.rest.domain.vo.TeacherTreeVo;

import java.util.List;

/**
 * 二级分类(科目)
 */
public class SubAdapter extends TextListAdapter<TeacherTreeVo> {

	public SubAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(TeacherTreeVo item) {
		return item.getName();
	}

	public void updateTeacherVoList(List<TeacherTreeVo> teacherTreeVos) {
		updata(teacherTreeVos, 1);
	}
}
