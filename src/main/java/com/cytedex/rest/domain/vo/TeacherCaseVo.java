/*
 * One teaching case of a teacher: when it took place, the student and school, and a content text.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Teaching case. teachDate is an epoch timestamp.
 */
public class TeacherCaseVo extends BaseVo {

	/**时间**/
	private Long teachDate;

	/**学生**/
	private String student;

	/**学校**/
	private String school;

	/**内容**/
	private String contents;

	/**
	 * teachDate is a boxed Long, so it reads null when the answer leaves it out. The other three
	 * fields are plain Strings.
	 */
	public Long getTeachDate() {
		return teachDate;
	}

	public void setTeachDate(Long teachDate) {
		this.teachDate = teachDate;
	}

	public String getStudent() {
		return student;
	}

	public void setStudent(String student) {
		this.student = student;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

}
