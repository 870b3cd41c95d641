/*
 * Wallet balance answer. money is a BigDecimal, so compare it with compareTo, since equals also
 * checks scale.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;
import java.math.BigDecimal;

/**
 * Balance of a student's wallet.
 */
public class MoneyVo extends BaseVo {

	/**余额**/
	private BigDecimal money;

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

}
