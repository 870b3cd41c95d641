/*
 * Holds the details of one booking request, namely note, status, recommendation consent, ranking
 * texts, chosen trial class, booking date and place, and phone, with plain accessors. The date is
 * a String here while SubscribeVo stores the same field name as a Long, so values moved between
 * the two must be converted.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Declares no toString, so printing uses whatever BaseVo or Object provides.
 */
public class ReviewVo extends BaseVo {
	private String demo;           //备注
	private String status;         //状态
	/**
	 * Primitive boolean, so it is false until set and can never be null, unlike the String fields.
	 */
	private boolean allowrecommend; //是否同意推荐
	private String cranking;        //课程推荐排名
	private String expectedclass;      //体验课
	private String granking;        //老师推荐排名
	private String subscribedatetime;  //预约日期
	private String subscribedistrict;  //预约地址
	private String phone;              //手机号
	
	public String getDemo() {
		return demo;
	}
	public void setDemo(String demo) {
		this.demo = demo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public boolean getAllowrecommend() {
		return allowrecommend;
	}
	public void setAllowrecommend(boolean allowrecommend) {
		this.allowrecommend = allowrecommend;
	}
	public String getCranking() {
		return cranking;
	}
	public void setCranking(String cranking) {
		this.cranking = cranking;
	}
	public String getExpectedclass() {
		return expectedclass;
	}
	public void setExpectedclass(String expectedclass) {
		this.expectedclass = expectedclass;
	}
	public String getGranking() {
		return granking;
	}
	public void setGranking(String granking) {
		this.granking = granking;
	}
	public String getSubscribedatetime() {
		return subscribedatetime;
	}
	public void setSubscribedatetime(String subscribedatetime) {
		this.subscribedatetime = subscribedatetime;
	}
	public String getSubscribedistrict() {
		return subscribedistrict;
	}
	public void setSubscribedistrict(String subscribedistrict) {
		this.subscribedistrict = subscribedistrict;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}
