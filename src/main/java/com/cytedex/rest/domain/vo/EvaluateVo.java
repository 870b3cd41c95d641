/*
 * Carries one evaluation for display: the writer's name, an avatar link, an overall score, a date
 * value, the text, a reply and four aspect ratings, each set and read through plain accessors. All
 * fields start null and nothing is validated.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Has only the implicit no-argument constructor; callers fill it through the setters.
 */
public class EvaluateVo extends BaseVo {

	private String evaluatename;
	private String evaluateheadurl;
	private Float evaluatescore;
	private Long evaluatedate;
	private String evaluatecontent;
	private String reply;

	/**课程评价之互动质量**/
	private Integer interaction;
	/**课程评价之老师水平**/
	private Integer professional;
	/**课程评价之认真负责**/
	private Integer earnest;
	/**课程评价之提前预约**/
	private Integer timely;

	public String getEvaluatename() {
		return evaluatename;
	}

	public void setEvaluatename(String evaluatename) {
		this.evaluatename = evaluatename;
	}

	public String getEvaluateheadurl() {
		return evaluateheadurl;
	}

	public void setEvaluateheadurl(String evaluateheadurl) {
		this.evaluateheadurl = evaluateheadurl;
	}

	/**
	 * The overall score is a Float while the four aspect ratings are Integer, so only the score
	 * can hold a fraction; no code here derives one from the others.
	 */
	public Float getEvaluatescore() {
		return evaluatescore;
	}

	public void setEvaluatescore(Float evaluatescore) {
		this.evaluatescore = evaluatescore;
	}

	/**
	 * Returns the stored Long as it is; no unit or format is applied here.
	 */
	public Long getEvaluatedate() {
		return evaluatedate;
	}

	public void setEvaluatedate(Long evaluatedate) {
		this.evaluatedate = evaluatedate;
	}

	public String getEvaluatecontent() {
		return evaluatecontent;
	}

	public void setEvaluatecontent(String evaluatecontent) {
		this.evaluatecontent = evaluatecontent;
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

	@Override
	public String toString() {
		// Concatenates the fields in declaration order, and any unset field prints as null.
		return "EvaluateVo [evaluatename=" + evaluatename + ", evaluateheadurl=" + evaluateheadurl + ", evaluatescore="
				+ evaluatescore + ", evaluatedate=" + evaluatedate + ", evaluatecontent=" + evaluatecontent + ", reply="
				+ reply + ", interaction=" + interaction + ", professional=" + professional + ", earnest=" + earnest
				+ ", timely=" + timely + "]";
	}

}
