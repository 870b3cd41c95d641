/*
 * Hour card as the server returns it: name, course type, lessons taken so far and total lessons,
 * plus the card's time.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Hour card of a student. time is an epoch timestamp.
 */
public class CardVo extends BaseVo {

	private Long id;

	/**名称**/
	private String name;

	/**课程类型**/
	private String catalog;

	/**已上课时**/
	private Integer userClass;

	/**总课时**/
	private Integer totalClass;

	/**时间**/
	private Long time;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	/**
	 * userClass and totalClass together give the lessons left. For example, userClass 3 and
	 * totalClass 10 give 10 - 3 = 7 remaining. Both are boxed, so check each for null before that
	 * arithmetic.
	 */
	public Integer getUserClass() {
		return userClass;
	}

	public void setUserClass(Integer userClass) {
		this.userClass = userClass;
	}

	public Integer getTotalClass() {
		return totalClass;
	}

	public void setTotalClass(Integer totalClass) {
		this.totalClass = totalClass;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

}
