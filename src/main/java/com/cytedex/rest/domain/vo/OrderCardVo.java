package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * One lesson taken on an hour card. time is an epoch timestamp.
 */
public class OrderCardVo extends BaseVo {

	/**上课时间**/
	private Long time;

	/**课时数**/
	private Integer number;

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

}
