/*
 * Carries search criteria for paged queries: an optional keyword and area ID, plus a page number
 * and page size that default to 1 and 10.
 */
package com.cytedex.rest.domain.dto;

import java.io.Serializable;

public class SearchDto implements Serializable{
	/**
	 * 关键字
	 */
	private String key;
	/**
	 * 区域ID
	 */
	private Integer areaid;
	/**
	 * 页数
	 */
	private int pageNo = 1;
	/**
	 * 一页信息数量
	 */
	private int pageSize = 10;
	public Integer getAreaid() {
		return areaid;
	}
	public String getKey() {
		return key;
	}
	public int getPageNo() {
		return pageNo;
	}
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * areaid is an Integer, so it may be null, unlike the int paging fields.
	 */
	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
}
