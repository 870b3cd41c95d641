package com.cytedex.rest.domain;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Answer of the student registration. id is the new student's id.
 */
public class StudentVoRegiser extends BaseVo {

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
