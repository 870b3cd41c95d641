/*
 * One stretch of teaching experience: a start, an end and a text describing it.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Teaching experience. The dates are epoch timestamps.
 */
public class TeacherExperienceVo extends BaseVo {

	/**开始时间**/
	private Long startDate;

	/**结束时间**/
	private Long endDate;

	/**内容**/
	private String contents;

	/**
	 * startDate and endDate are separate boxed Longs. Nothing here ties their order, and either
	 * may be null.
	 */
	public Long getStartDate() {
		return startDate;
	}

	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}

	public Long getEndDate() {
		return endDate;
	}

	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

}
