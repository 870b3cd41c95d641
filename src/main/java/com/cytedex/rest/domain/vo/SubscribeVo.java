/*
 * Holds one booking with its teacher and student objects, a code, note, status, consent flag,
 * rankings, trial class, two time values, place, phone and id, read and written by plain
 * accessors, plus a toString. It repeats the fields of ReviewVo but stores subscribedatetime as a
 * Long and adds addDate, sn, id and the two nested objects. Mapping between the two therefore
 * needs a conversion for the date, and the extra fields must be filled separately.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;

/**
 * Declares no constructor, so every reference field starts null and allowrecommend starts false.
 */
public class SubscribeVo extends BaseVo {

	/**老师**/
	private TeacherVo teacherVo;

	/**学生**/
	private StudentLoginVo studentVo;
	
	private String sn;             //预约编码
	private String demo;           //备注
	private String status;         //状态
	/**
	 * Primitive boolean, so an unset consent reads as false, not null.
	 */
	private boolean allowrecommend; //是否同意推荐
	private String cranking;        //课程推荐排名
	private String expectedclass;      //体验课
	private String granking;        //老师推荐排名
	/**
	 * addDate and subscribedatetime are both Long but separate values, and nothing here ties one
	 * to the other.
	 */
	private Long addDate;        //预约日期
	private Long subscribedatetime;  //预约时间
	private String subscribedistrict;  //预约地址
	private String phone;              //手机号
	private Long id;

	public Long getAddDate() {
		return addDate;
	}

	public void setAddDate(Long addDate) {
		this.addDate = addDate;
	}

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
	public Long getSubscribedatetime() {
		return subscribedatetime;
	}
	public void setSubscribedatetime(Long subscribedatetime) {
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public TeacherVo getTeacherVo() {
		return teacherVo;
	}

	public void setTeacherVo(TeacherVo teacherVo) {
		this.teacherVo = teacherVo;
	}

	/**
	 * Named after the field studentVo although the type is StudentLoginVo; OrderInfoVo keeps the
	 * same type under studentLoginVo, so mapping code must use each class's own accessor name.
	 */
	public StudentLoginVo getStudentVo() {
		return studentVo;
	}

	public void setStudentVo(StudentLoginVo studentVo) {
		this.studentVo = studentVo;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	@Override
	public String toString() {
		// Prints id first, ahead of the declared field order, then teacherVo and studentVo through
		// their own toString; allowrecommend prints as true or false, never null.
		return "SubscribeVo [id=" + id + ", teacherVo=" + teacherVo + ", studentVo=" + studentVo + ", sn=" + sn
				+ ", demo=" + demo + ", status=" + status + ", allowrecommend=" + allowrecommend + ", cranking="
				+ cranking + ", expectedclass=" + expectedclass + ", granking=" + granking + ", addDate=" + addDate
				+ ", subscribedatetime=" + subscribedatetime + ", subscribedistrict=" + subscribedistrict + ", phone="
				+ phone + "]";
	}

}
