/*
 * Answer after placing an order: the new order's numeric id, its orderno string, its name and the
 * amount due as afterMoney.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;
import java.math.BigDecimal;

/**
 * Answer of an order request.
 */
public class OrderVo extends BaseVo {

	/**订单ID**/
	private Long id;

	/**订单编号**/
	private String orderno;

	/**订单名称**/
	private String name;

	/**应付金额**/
	private BigDecimal afterMoney;

	/**
	 * id and orderno are two different identifiers, a Long and a String, kept in separate fields.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getAfterMoney() {
		return afterMoney;
	}

	public void setAfterMoney(BigDecimal afterMoney) {
		this.afterMoney = afterMoney;
	}

}
