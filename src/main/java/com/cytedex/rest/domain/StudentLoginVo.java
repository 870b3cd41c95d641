package com.cytedex.rest.domain;

import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.vo.AreaVo;

/**
 * Logged-in student. It is stored in the preferences and passed as a Serializable extra.
 * grades is a single String here, unlike the Set<String> in TeacherVo.
 */
public class StudentLoginVo extends BaseVo {

	private Long id;

	/**姓名**/
	private String name;

	/**手机号**/
	private String phone;

	/**性别**/
	private String sex;

	/**年龄**/
	private Integer age;

	/**年级**/
	private String grades;

	/**城市**/
	private AreaVo area;

	/**学校**/
	private String school;

	/**地址**/
	private String address;

	/**头像**/
	private String avatar;

	/**验证码，修改手机号时提交**/
	private String vcode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getGrades() {
		return grades;
	}

	public void setGrades(String grades) {
		this.grades = grades;
	}

	public AreaVo getArea() {
		return area;
	}

	public void setArea(AreaVo area) {
		this.area = area;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

}
