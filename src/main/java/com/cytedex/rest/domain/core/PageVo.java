package com.cytedex.rest.domain.core;

import java.util.List;

/**
 * One page of a list answer. list holds the entries of this page and totalPage the number of
 * pages; either can be null when the answer omits it.
 */
public class PageVo<T> extends BaseVo {

	/**当前页数据**/
	private List<T> list;

	/**总页数**/
	private Integer totalPage;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public Integer getTotalPage() {
		return totalPage;
	}

}
