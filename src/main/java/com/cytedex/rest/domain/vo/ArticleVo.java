/*
 * Summary of one article: id, title, short introduction and image. It holds less than
 * ArticleDetailVo, which has the HTML body but no id.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

public class ArticleVo extends BaseVo {

	/**
	 * Boxed Long, so it reads null when the answer leaves it out.
	 */
	private Long id;

	/**标题**/
	private String title;

	/**简介**/
	private String introduction;

	/**图片**/
	private String img;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
