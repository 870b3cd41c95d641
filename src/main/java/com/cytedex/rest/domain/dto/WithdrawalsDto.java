/*
 * Withdrawal request: the user's id, name, phone, bank card number and the amount to take out,
 * with plain getters and setters.
 */
package com.cytedex.rest.domain.dto;

import java.math.BigDecimal;
import java.io.Serializable;

public class WithdrawalsDto implements Serializable {

	/**用户ID**/
	private Long id;

	/**姓名**/
	private String name;

	/**手机号**/
	private String phone;

	/**银行卡号**/
	private String cardNumber;

	/**提现金额**/
	private BigDecimal money;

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * cardNumber is a String, so leading zeros and long digit runs are kept exactly as typed.
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * money is a BigDecimal, so decimal amounts are kept without float rounding.
	 */
	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

}
