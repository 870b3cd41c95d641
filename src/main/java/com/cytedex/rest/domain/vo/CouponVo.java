/*
 * Coupon with a name and a BigDecimal amount. Unlike most answers here, it does not extend BaseVo,
 * so it has no code or msg.
 */
package com.cytedex.rest.domain.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponVo implements Serializable {

	/**优惠券名称**/
	private String name;

	/**金额**/
	private BigDecimal money;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

}
