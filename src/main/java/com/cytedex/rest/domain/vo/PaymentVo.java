package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Answer to a third-party payment or recharge request: what the Alipay SDK takes to pay.
 */
public class PaymentVo extends BaseVo {

	/**签名后的订单信息**/
	private String payInfo;

	public String getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

}
