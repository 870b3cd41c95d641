/*
 * Holds one review row for a list: the linked review id, text, reply, total score, four aspect
 * ratings, the reviewer's avatar and name, the row's own id and a date value, with plain accessors
 * and a toString. Unlike the other value objects here it implements Serializable directly instead
 * of extending BaseVo.
 */
package com.cytedex.rest.domain.vo;

import java.io.Serializable;

/**
 * Every field is a reference type, so an instance from the implicit constructor has all twelve
 * fields null.
 */
public class ReviewListVo implements Serializable{

	/**关联评价id**/
	private Long Reviewid;

	/**评价**/
	private String contents;

	/**回复**/
	private String reply;

	/**总分数**/
	private Float total;

	/**课程评价之互动质量**/
	private Integer interaction;

	/**课程评价之老师水平**/
	private Integer professional;

	/**课程评价之认真负责**/
	private Integer earnest;

	/**课程评价之提前预约**/
	private Integer timely;

	/**头像**/
	private String avatar;
	
	/**名字**/
	private String name;
	
	/**ID**/
	private Long id;
	
	/**评论日期**/
	private Long reviewDate;

	public Long getReviewid() {
		return Reviewid;
	}

	/**
	 * The parameter reviewid differs in case from the field Reviewid, so the plain assignment
	 * reaches the field without this.
	 */
	public void setReviewid(Long reviewid) {
		Reviewid = reviewid;
	}

	/**
	 * The total is a Float while the four aspect ratings are Integer; nothing here computes the
	 * total from them.
	 */
	public Float getTotal() {
		return total;
	}

	public void setTotal(Float total) {
		this.total = total;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public Integer getInteraction() {
		return interaction;
	}

	public void setInteraction(Integer interaction) {
		this.interaction = interaction;
	}

	public Integer getProfessional() {
		return professional;
	}

	public void setProfessional(Integer professional) {
		this.professional = professional;
	}

	public Integer getEarnest() {
		return earnest;
	}

	public void setEarnest(Integer earnest) {
		this.earnest = earnest;
	}

	public Integer getTimely() {
		return timely;
	}

	public void setTimely(Integer timely) {
		this.timely = timely;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getReviewDate() {
		return reviewDate;
	}

	public void setReviewDate(Long reviewDate) {
		this.reviewDate = reviewDate;
	}

	@Override
	public String toString() {
		// Prints the linked id under the label Reviewid, matching the field's capital R, and shows
		// any unset field as null.
		return "ReviewListVo [Reviewid=" + Reviewid + ", contents=" + contents + ", reply=" + reply + ", total="
				+ total + ", interaction=" + interaction + ", professional=" + professional + ", earnest=" + earnest
				+ ", timely=" + timely + ", avatar=" + avatar + ", name=" + name + ", id=" + id + ", reviewDate="
				+ reviewDate + "]";
	}

}
