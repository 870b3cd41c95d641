/*
 * Serializable order request with plain getters and setters. Every field is boxed or a String, so
 * any field a caller skips stays null. studentid, name, phone, classMode and address are shared by
 * both order kinds.
 */
package com.cytedex.rest.domain.dto;

import java.io.Serializable;

/**
 * Order request. Class orders fill classroomid and number, teacher orders fill teacherid and nums.
 */
public class OrderInfoDto implements Serializable {

	/**班级ID**/
	private Long classroomid;

	/**学生ID**/
	private Long studentid;

	/**老师ID**/
	private Long teacherid;

	/**订单名称**/
	private String name;

	/**联系电话**/
	private String phone;

	/**购买数量（班级）**/
	private Integer number;

	/**购买课时（老师）**/
	private Integer nums;

	/**上课方式**/
	private String classMode;

	/**上课地址**/
	private String address;

	/**
	 * classroomid and teacherid are separate Long fields, and setting one does not clear the
	 * other.
	 */
	public Long getClassroomid() {
		return classroomid;
	}

	public void setClassroomid(Long classroomid) {
		this.classroomid = classroomid;
	}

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * number and nums differ by one letter but are separate fields. setNumber never touches nums,
	 * and setNums never touches number.
	 */
	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Integer getNums() {
		return nums;
	}

	public void setNums(Integer nums) {
		this.nums = nums;
	}

	public String getClassMode() {
		return classMode;
	}

	public void setClassMode(String classMode) {
		this.classMode = classMode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
