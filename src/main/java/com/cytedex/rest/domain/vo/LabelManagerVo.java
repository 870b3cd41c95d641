/*
 * One label, carrying only its name on top of BaseVo's code and msg.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

public class LabelManagerVo extends BaseVo {

	/**标签名称**/
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
