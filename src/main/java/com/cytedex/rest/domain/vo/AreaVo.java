package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * City or district. The id is an Integer, unlike the Long ids of business entities.
 */
public class AreaVo extends BaseVo {

	private Integer id;

	/**名称**/
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
