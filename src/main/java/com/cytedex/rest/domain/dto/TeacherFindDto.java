/*
 * Request bean for the teacher search with plain getters and setters. Every field is boxed or a
 * String, so fields a caller never sets stay null. Its fields are those of ClassRoomFindDto minus
 * key, minNums and maxNums, with the same names and types. Like that class, it carries no code or
 * msg.
 */
package com.cytedex.rest.domain.dto;

import java.io.Serializable;

/**
 * Filter for the teacher search. Every filter field left null means no restriction.
 */
public class TeacherFindDto implements Serializable {

	/**城市ID**/
	private Integer areaid;

	/**区域ID，null表示不限**/
	private Integer area;

	/**分类ID**/
	private Integer id;

	/**分类名称**/
	private String catalog;

	/**老师身份，null表示不限**/
	private Integer identity;

	/**老师级别，null表示不限**/
	private Integer level;

	/**性别，null表示不限**/
	private String sex;

	/**最低价格**/
	private Integer min;

	/**最高价格**/
	private Integer max;

	/**排序方式**/
	private Integer sort;

	/**页数**/
	private Integer pageNo;

	/**每页条数**/
	private Integer pageSize;

	/**
	 * areaid is the city and area the district. The two are set separately, and neither setter
	 * changes the other.
	 */
	public Integer getAreaid() {
		return areaid;
	}

	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}

	public Integer getArea() {
		return area;
	}

	public void setArea(Integer area) {
		this.area = area;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public Integer getIdentity() {
		return identity;
	}

	public void setIdentity(Integer identity) {
		this.identity = identity;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * The price bounds are independent, so a search can give only min, only max, or both.
	 */
	public Integer getMin() {
		return min;
	}

	public void setMin(Integer min) {
		this.min = min;
	}

	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
