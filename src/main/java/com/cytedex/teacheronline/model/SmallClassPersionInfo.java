package com.cytedex.teacheronline.model;

/**
 * 小课堂人数筛选: a title and the range of class sizes it stands for; null bounds mean "不限".
 */
public class SmallClassPersionInfo {

	private String title;

	/** 最少人数 **/
	private Integer minNumber;

	/** 最多人数 **/
	private Integer maxNumber;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getMinNumber() {
		return minNumber;
	}

	public void setMinNumber(Integer minNumber) {
		this.minNumber = minNumber;
	}

	public Integer getMaxNumber() {
		return maxNumber;
	}

	public void setMaxNumber(Integer maxNumber) {
		this.maxNumber = maxNumber;
	}
}
