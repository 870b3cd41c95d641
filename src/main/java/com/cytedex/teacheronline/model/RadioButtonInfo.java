package com.cytedex.teacheronline.model;

/**
 * 筛选按钮: the text of a RadioButton and the value it stands for. The id stays null for the
 * "不限" entries.
 */
public class RadioButtonInfo {

	private Integer id;

	private String title;

	private boolean checked;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
