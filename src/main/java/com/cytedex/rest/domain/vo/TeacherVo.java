/*
 * Holds a teacher's profile: identity and contact, location, pricing, scores, subject and grade
 * data, and the text of credential and education fields. Each value is a private field with a
 * getter and setter, and nothing is computed. Builders fill it through setters and consumers read
 * through getters. Numeric fields are wrappers and no field has an initializer, so a fresh
 * instance reads null everywhere in the fields declared here.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.TeacherCatalogDto;

import java.util.Set;

/**
 * 查询老师的view
 * 
 */
public class TeacherVo extends BaseVo {
	/**
	 * 老师地址
	 */
	private String address;
	/**
	 * 老师认证状态
	 */
	private Integer authentication;
	/**
	 * 老师头像
	 */
	private String avatar;
	/**
	 * 避免度
	 */
	private Integer avoid;
	/**
	 * 利益度
	 */
	private Integer benefit;
	/**
	 * 老师分类
	 */
	private TeacherCatalogDto catalog;
	/**
	 * 补偿度
	 */
	private Integer compensate;
	/**
	 * 老师id
	 */
	private Long id;
	/**
	 * 老师个人的sn--编号
	 */
	private String sn;

	/**
	 * 纬度
	 */
	private Double latitude;
	/**
	 * 经度
	 */
	private Double longitude;
	/**
	 * 最低的收费
	 */
	private Integer money;
	/**
	 * 老师名字，如果缺失就是学校名字
	 */
	private String name;
	/**
	 * 老师联系方式
	 */
	private String phone;
	/**
	 * 老师话术
	 */
	private String slogan;
	/**
	 * 老师权益
	 */
	private Integer protection;
	/**
	 * No initializer, so it is null until setScore is called; unboxing it for sorting or
	 * arithmetic needs a null check.
	 */
	private Float score;
	/**
	 * 老师性别
	 */
	private String sex;
	/**
	 * 老师教龄
	 */
	private Integer teachage;
	/**
	 * 老师累计课时
	 */
	private Integer teachhour;
	/**
	 * 老师应聘的科目数量
	 */
	private Integer teachings;

	/**
	 * 标签
	 */
	private Set<String> tags;

	/**
	 * 年级
	 */
	private Set<String> grades;

	/**
	 * 已从业时长(年)
	 */
	private Integer teachlast;
	/**
	 * 科目名称
	 */
	private String subject;

	/**
	 * 年龄
	 */
	private Integer age;
	/**
	 * 身份证认证
	 */
	private String identification;
	/**
	 * 教师资格证
	 */
	private String teacherCertification;
	/**
	 * 毕业证
	 */
	private String diploma;
	/**
	 * 学生证
	 */
	private String studentCards;
	/**
	 * 身份信息
	 */
	private String identity;
	/**
	 * 文化程度
	 */
	private String education;
	/**
	 * 高校名称
	 */
	private String college;
	/**
	 * 专业名称
	 */
	private String major;

	public Integer getTeachlast() {
		return teachlast;
	}

	public void setTeachlast(Integer teachlast) {
		this.teachlast = teachlast;
	}

	/**
	 * Plain strings in a Set, unlike TeacherDetailVo, where tags are TeacherTagVo objects and the
	 * strings live in taginfos; copying between the two types needs that mapping done explicitly.
	 */
	public Set<String> getTags() {
		return tags;
	}

	public void setTags(Set<String> tags) {
		this.tags = tags;
	}

	/**
	 * Returns the stored set itself, so adding to it from outside changes this object.
	 */
	public Set<String> getGrades() {
		return grades;
	}

	public void setGrades(Set<String> grades) {
		this.grades = grades;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	/**
	 * Kept as a String, so leading zeros or letters in the value survive; it is separate from the
	 * numeric id.
	 */
	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	/**
	 * A single String name, whereas teachings holds a count; nothing here ties the two together.
	 */
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAddress() {
		return address;
	}

	public Integer getAuthentication() {
		return authentication;
	}

	public String getAvatar() {
		return avatar;
	}

	public Integer getAvoid() {
		return avoid;
	}

	public Integer getBenefit() {
		return benefit;
	}

	public TeacherCatalogDto getCatalog() {
		return catalog;
	}

	public Integer getCompensate() {
		return compensate;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Latitude and longitude are independent Doubles with no range check, and either may be null
	 * while the other is set.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	/**
	 * Integer, so fractional amounts cannot be held here.
	 */
	public Integer getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * No range check here; any Integer, or null, is stored as given.
	 */
	public Integer getProtection() {
		return protection;
	}

	public Float getScore() {
		return score;
	}

	public String getSex() {
		return sex;
	}

	public Integer getTeachage() {
		return teachage;
	}

	public Integer getTeachhour() {
		return teachhour;
	}

	public Integer getTeachings() {
		return teachings;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAuthentication(Integer authentication) {
		this.authentication = authentication;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAvoid(Integer avoid) {
		this.avoid = avoid;
	}

	public void setBenefit(Integer benefit) {
		this.benefit = benefit;
	}

	public void setCatalog(TeacherCatalogDto catalog) {
		this.catalog = catalog;
	}

	public void setCompensate(Integer compensate) {
		this.compensate = compensate;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProtection(Integer protection) {
		this.protection = protection;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTeachage(Integer teachage) {
		this.teachage = teachage;
	}

	public void setTeachhour(Integer teachhour) {
		this.teachhour = teachhour;
	}

	public void setTeachings(Integer teachings) {
		this.teachings = teachings;
	}

	/**
	 * Stored as given, not computed from any other field in this class.
	 */
	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	/**
	 * The four credential fields, identification, teacherCertification, diploma and studentCards,
	 * are plain Strings with no validation, and all four appear in toString.
	 */
	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public String getTeacherCertification() {
		return teacherCertification;
	}

	public void setTeacherCertification(String teacherCertification) {
		this.teacherCertification = teacherCertification;
	}

	public String getDiploma() {
		return diploma;
	}

	public void setDiploma(String diploma) {
		this.diploma = diploma;
	}

	public String getStudentCards() {
		return studentCards;
	}

	public void setStudentCards(String studentCards) {
		this.studentCards = studentCards;
	}

	/**
	 * Stored separately from identification; neither setter reads or changes the other.
	 */
	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}
	
	/**
	 * Prints fields in declaration order except tags, grades and teachlast, which are skipped;
	 * catalog prints through TeacherCatalogDto's own toString.
	 */
	@Override
	public String toString() {
		return "TeacherVo [address=" + address + ", authentication=" + authentication + ", avatar=" + avatar
				+ ", avoid=" + avoid + ", benefit=" + benefit + ", catalog=" + catalog + ", compensate=" + compensate
				+ ", id=" + id + ", sn=" + sn + ", latitude=" + latitude + ", longitude=" + longitude + ", money="
				+ money + ", name=" + name + ", phone=" + phone + ", slogan=" + slogan + ", protection=" + protection
				+ ", score=" + score + ", sex=" + sex + ", teachage=" + teachage + ", teachhour=" + teachhour
				+ ", teachings=" + teachings + ", subject=" + subject + ", age=" + age + ", identification="
				+ identification + ", teacherCertification=" + teacherCertification + ", diploma=" + diploma
				+ ", studentCards=" + studentCards + ", identity=" + identity + ", education=" + education
				+ ", college=" + college + ", major=" + major + "]";
	}

}
