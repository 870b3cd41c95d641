/*
 * One price band with the same fields and types as DistanceVo, in the same order: id, version
 * number, max, min, name and state.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Price band from config_price.
 */
public class PriceVo extends BaseVo {

	private Long id;

	/**版本号**/
	private Long versionnum;

	/**最高价格**/
	private Integer max;

	/**最低价格**/
	private Integer min;

	/**名称**/
	private String name;

	/**状态**/
	private Integer state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getVersionnum() {
		return versionnum;
	}

	public void setVersionnum(Long versionnum) {
		this.versionnum = versionnum;
	}

	/**
	 * max and min are boxed Integers that read null when the answer leaves them out, so unbox them
	 * only after a null check.
	 */
	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	public Integer getMin() {
		return min;
	}

	public void setMin(Integer min) {
		this.min = min;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

}
