/*
 * Gathers one order for display: identifiers, status codes, the class, teacher and student it
 * concerns, several money amounts, contact details and timestamps, each set and read through plain
 * accessors. It nests a ClassRoomVo, a TeacherVo and a StudentLoginVo, so one order reaches into
 * the class's own teacher, related classes and evaluation page. Amounts use BigDecimal, counts and
 * flags use Integer, and several status codes are Strings. All fields start null, and nothing here
 * checks or derives one amount from another.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;

import java.math.BigDecimal;

/**
 * Has only the implicit constructor, so every field, including each amount, is null until its
 * setter runs.
 */
public class OrderInfoVo extends BaseVo {

	/**
	 * Boxed Long, null until set.
	 */
	private Long id;

	/**订单名称**/
	private String name;

	/**订单类别（班级【0 插班  1学费 2定金】 体验【体验课0，试听课1 嗨聊】）**/
	private String orderCatalog;

	/**待评价，已评价，已体验，已试听，已完成，**/
	private String orderStatus;

	/**订单状态【0未取消 1已取消】**/
	private String paymentStatus;

	/**展示图**/
	private String avatar;

	/**订单编号**/
	private String sn;

	/**班级信息**/
	private ClassRoomVo classRoomVo;

	/**老师信息**/
	private TeacherVo teacherVo;

	/**用户信息**/
	private StudentLoginVo studentLoginVo;

	/**金额**/
	private BigDecimal money;

	/**课程数**/
	private Integer nums;

	/**现留住人数（用户拍得）**/
	private Integer number;

	/**用户时间**/
	private Integer userTime;
	
	/**用户金额**/
	private BigDecimal userMoney;
	
	/**余额**/
	private BigDecimal surplusMoney;
	
	/**福利金**/
	private BigDecimal benefitmoney;
	
	/**地址**/
	private String address;

	/**电话**/
	private String phone;
	
	/**班级方式**/
	private String classMode;

	/**创建时间**/
	private Long addTime;

	/**总额**/
	private BigDecimal totalMoney;
	
	/**实付**/
	private BigDecimal afterMoney;
	
	/**评价跳转标识**/
	private Integer review;
	
	/**支付日期**/
	private Long payDate;
	
	/**是否隐藏（0隐藏1显示）**/
	private Integer hiddenorshow;
	
	/**支付方式**/
	private String paytype;

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	/**
	 * Returns null when never set, which is neither 0 nor 1; unboxing it with intValue() or
	 * comparing it with == against an int throws NullPointerException, so check for null first.
	 */
	public Integer getHiddenorshow() {
		return hiddenorshow;
	}

	public void setHiddenorshow(Integer hiddenorshow) {
		this.hiddenorshow = hiddenorshow;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A String whose meaning depends on the order type: "0" is an inserted-class order for a class
	 * but a trial lesson for a trial, so compare it with equals and only together with the type.
	 */
	public String getOrderCatalog() {
		return orderCatalog;
	}

	public void setOrderCatalog(String orderCatalog) {
		this.orderCatalog = orderCatalog;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * Stored as a String, so the codes are the texts "0" and "1" and must be compared with equals,
	 * not ==.
	 */
	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	/**
	 * Returns the nested class object itself, not a copy, so changes through it affect this order.
	 */
	public ClassRoomVo getClassRoomVo() {
		return classRoomVo;
	}

	public void setClassRoomVo(ClassRoomVo classRoomVo) {
		this.classRoomVo = classRoomVo;
	}

	public TeacherVo getTeacherVo() {
		return teacherVo;
	}

	public void setTeacherVo(TeacherVo teacherVo) {
		this.teacherVo = teacherVo;
	}

	public StudentLoginVo getStudentLoginVo() {
		return studentLoginVo;
	}

	public void setStudentLoginVo(StudentLoginVo studentLoginVo) {
		this.studentLoginVo = studentLoginVo;
	}

	/**
	 * Compare amounts with compareTo rather than equals, since BigDecimal equals also compares
	 * scale: 10.0 and 10.00 differ under equals but compareTo returns 0.
	 */
	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public Integer getNums() {
		return nums;
	}

	public void setNums(Integer nums) {
		this.nums = nums;
	}

	public Integer getUserTime() {
		return userTime;
	}

	public void setUserTime(Integer userTime) {
		this.userTime = userTime;
	}

	public BigDecimal getUserMoney() {
		return userMoney;
	}

	public void setUserMoney(BigDecimal userMoney) {
		this.userMoney = userMoney;
	}

	public BigDecimal getSurplusMoney() {
		return surplusMoney;
	}

	public void setSurplusMoney(BigDecimal surplusMoney) {
		this.surplusMoney = surplusMoney;
	}

	public BigDecimal getBenefitmoney() {
		return benefitmoney;
	}

	public void setBenefitmoney(BigDecimal benefitmoney) {
		this.benefitmoney = benefitmoney;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getClassMode() {
		return classMode;
	}

	public void setClassMode(String classMode) {
		this.classMode = classMode;
	}

	/**
	 * No relation among totalMoney, afterMoney, userMoney, surplusMoney and benefitmoney is
	 * enforced; each holds exactly what its setter received.
	 */
	public BigDecimal getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}

	public Integer getReview() {
		return review;
	}

	public void setReview(Integer review) {
		this.review = review;
	}

	public BigDecimal getAfterMoney() {
		return afterMoney;
	}

	public void setAfterMoney(BigDecimal afterMoney) {
		this.afterMoney = afterMoney;
	}

	public Long getAddTime() {
		return addTime;
	}

	public void setAddTime(Long addTime) {
		this.addTime = addTime;
	}

	public Long getPayDate() {
		return payDate;
	}

	public void setPayDate(Long payDate) {
		this.payDate = payDate;
	}

	@Override
	public String toString() {
		// Includes classRoomVo, teacherVo and studentLoginVo through their own toString, so the
		// text also carries the whole class with its related classes and evaluation page;
		// BigDecimal amounts keep their scale, so 10.50 prints as 10.50.
		return "OrderInfoVo [id=" + id + ", name=" + name + ", orderCatalog=" + orderCatalog + ", orderStatus="
				+ orderStatus + ", paymentStatus=" + paymentStatus + ", avatar=" + avatar + ", sn=" + sn
				+ ", classRoomVo=" + classRoomVo + ", teacherVo=" + teacherVo + ", studentLoginVo=" + studentLoginVo
				+ ", money=" + money + ", nums=" + nums + ", number=" + number + ", userTime=" + userTime
				+ ", userMoney=" + userMoney + ", surplusMoney=" + surplusMoney + ", benefitmoney=" + benefitmoney
				+ ", address=" + address + ", phone=" + phone + ", classMode=" + classMode + ", addTime=" + addTime
				+ ", totalMoney=" + totalMoney + ", afterMoney=" + afterMoney + ", review=" + review + ", payDate="
				+ payDate + ", hiddenorshow=" + hiddenorshow + "]";
	}


}
