/*
 * Review request for one order: four boxed Integer scores, one for each rating aspect, plus
 * free-text contents, tied to the order by orderid.
 */
package com.cytedex.rest.domain.dto;

import java.io.Serializable;

public class ReviewDto implements Serializable {

	/**订单ID**/
	private Long orderid;

	/**教学互动**/
	private Integer interaction;

	/**专业水平**/
	private Integer professional;

	/**认真负责**/
	private Integer earnest;

	/**准时上课**/
	private Integer timely;

	/**评价内容**/
	private String contents;

	public Long getOrderid() {
		return orderid;
	}

	public void setOrderid(Long orderid) {
		this.orderid = orderid;
	}

	/**
	 * The four score setters store any Integer as given, null included. This class sets no range
	 * for them.
	 */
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

	/**
	 * contents is stored as given, with no length limit in this class.
	 */
	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

}
