/*
 * Teacher level with an Integer id and a name. Unlike TeacherCatalogDto, it has an id but no icon,
 * and it extends BaseVo.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Teacher level.
 */
public class TeacherCatalogVo extends BaseVo {

	private Integer id;

	/**级别名称**/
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
