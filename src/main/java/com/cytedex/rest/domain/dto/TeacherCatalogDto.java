package com.cytedex.rest.domain.dto;

import java.io.Serializable;

/**
 * Teacher level as embedded in TeacherVo and TeacherDetailVo.
 */
public class TeacherCatalogDto implements Serializable {

	/**级别名称**/
	private String name;

	/**级别图标**/
	private String icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
