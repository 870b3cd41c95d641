/*
 * Answer with one article's detail: BaseVo's code and msg, plus a title and an HTML body, each
 * null when the answer leaves it out.
 */
package com.cytedex.rest.domain.detailvo;

import com.cytedex.rest.domain.core.BaseVo;

public class ArticleDetailVo extends BaseVo {

	/**标题**/
	private String title;

	/**正文，HTML**/
	private String contents;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

}
