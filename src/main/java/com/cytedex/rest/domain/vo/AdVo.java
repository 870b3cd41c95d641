package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Home banner ad. Kept non-final with the implicit no-arg constructor: model.Banner extends it.
 */
public class AdVo extends BaseVo {

	/**标题**/
	private String title;

	/**内容，HTML**/
	private String content;

	/**图片**/
	private String img;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
