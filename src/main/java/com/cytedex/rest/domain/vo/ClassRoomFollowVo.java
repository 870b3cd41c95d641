/*
 * One follow entry: id names the follow record itself, not the class, which is nested whole in
 * classroom.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

public class ClassRoomFollowVo extends BaseVo {

	/**关注ID**/
	private Long id;

	/**关注的班级**/
	private ClassRoomVo classroom;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ClassRoomVo getClassroom() {
		return classroom;
	}

	public void setClassroom(ClassRoomVo classroom) {
		this.classroom = classroom;
	}

}
