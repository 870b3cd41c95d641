package com.cytedex.rest.domain.core;

import java.io.Serializable;

/**
 * Common part of every server answer. code 0 means success; msg carries the server's message.
 * Both fields are boxed and stay null when the answer omits them, so check before unboxing code.
 */
public class BaseVo implements Serializable {

	/**返回码**/
	private Integer code;

	/**返回信息**/
	private String msg;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
