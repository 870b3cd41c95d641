/*
 * Carries one unpaid order to the payment screen: its id, order number, display name and amount
 * due. Being Serializable lets it travel as an Intent extra. Every field stays null until its
 * setter is called, and money keeps exact decimal amounts as a BigDecimal.
 */
package com.cytedex.teacheronline.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 待支付订单, handed to the payment screen as an extra.
 */
public class OrderInfo implements Serializable {

	/** 订单id **/
	private Long orderId;

	/** 订单号 **/
	private String orderNo;

	/** 订单名称 **/
	private String orderName;

	/** 应付金额 **/
	private BigDecimal money;

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}
}
