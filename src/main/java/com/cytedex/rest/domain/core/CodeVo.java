package com.cytedex.rest.domain.core;

/**
 * Answer of the calls that send a verification code. vcode is the code the server sent.
 */
public class CodeVo extends BaseVo {

	/**验证码**/
	private String vcode;

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

}
