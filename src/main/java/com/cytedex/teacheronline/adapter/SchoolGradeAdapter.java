/*
 * Shows the first-level TeacherTreeVo names. The constructor keeps the caller's list object
 * itself, so later changes to that list show after notifyDataSetChanged.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;

import com.cytedex.rest.domain.vo.TeacherTreeVo;

import java.util.List;

/**
 * 一级分类(学段/年级)
 */
public class SchoolGradeAdapter extends TextListAdapter<TeacherTreeVo> {

	public SchoolGradeAdapter(Context context, List<TeacherTreeVo> teacherTreeVos) {
		super(context);
		this.data = teacherTreeVos;
	}

	@Override
	protected String getText(TeacherTreeVo item) {
		return item.getName();
	}
}
