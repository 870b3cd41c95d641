/*
 * One follow entry: id names the follow record itself, and the followed teacher is nested whole in
 * teacher.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

public class TeacherFollowVo extends BaseVo {

	/**关注ID**/
	private Long id;

	/**关注的老师**/
	private TeacherVo teacher;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public TeacherVo getTeacher() {
		return teacher;
	}

	public void setTeacher(TeacherVo teacher) {
		this.teacher = teacher;
	}

}
