/*
 * One notification in a NotificationPageVo page: id, title, note body, category, date and read
 * state.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Notification. date is an epoch timestamp; state 0 means unread.
 */
public class NotificationVo extends BaseVo {

	private Long id;

	/**标题**/
	private String title;

	/**内容**/
	private String note;

	/**类别**/
	private String catalog;

	/**时间**/
	private Long date;

	/**状态【0未读 1已读】**/
	private Integer state;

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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	/**
	 * date and state are boxed, so each needs a null check before unboxing. An absent state is not
	 * the same as 0.
	 */
	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

}
