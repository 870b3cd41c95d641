/*
 * Carries one subscription between layers: the student's ID and phone, the teacher ID, the
 * district, the requested date-time, a status code and several other text fields. Every member is
 * a plain field with a getter and setter, and nothing is validated. Status and date-time are kept
 * as strings, so their format is whatever the caller supplies.
 */
package com.cytedex.rest.domain.dto;

import java.io.Serializable;

public class SubscribeDto implements Serializable{
	
	private String demo;
	/**
	 * 状态10默认 订阅发布，20:老师接单,30:老师安排课程,40:学生选定课程,
	 */
	private String status;
	/**
	 * Primitive boolean, so it is false when never set, while the object-typed fields start as
	 * null.
	 */
	private boolean allowrecommend;
	private String cranking;
	private String expectedclass;
	private String granking;
	private String subscribedatetime;
	
	/**
	 * 学生电话号码
	 */
	private String phone;
	/**
	 * 学生信息表ID
	 */
	private Long studentid;
	/**
	 * 老师基本信息表ID
	 */
	private Long teacherid;
	/**
	 * 地区
	 */
	private String subscribedistrict;
	public String getDemo() {
		return demo;
	}
	public void setDemo(String demo) {
		this.demo = demo;
	}
	public String getStatus() {
		return status;
	}
	/**
	 * The value is not checked against the listed status codes; any string, null included, is
	 * stored as given.
	 */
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
	/**
	 * studentid and teacherid are Long objects, so either can be null when that side is not set.
	 */
	public Long getStudentid() {
		return studentid;
	}
	public void setStudentid(Long studentid) {
		this.studentid = studentid;
	}
	public Long getTeacherid() {
		return teacherid;
	}
	public void setTeacherid(Long teacherid) {
		this.teacherid = teacherid;
	}

	
}
