package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Answer to a WeChat payment or recharge request: what the WeChat Pay SDK takes to pay.
 */
public class WeiXinPayBackVo extends BaseVo {

	/**微信预支付交易会话标识**/
	private String prepayId;

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

}
