/*
 * Carries everything one teacher's detail view returns: profile text, contact and location,
 * pricing and scores, rating breakdowns, service areas, experiences, cases, tags and a page of
 * evaluations. Each value sits in a private field with one getter and one setter, and the class
 * computes nothing. Whatever builds it fills it through setters, and readers pull values back
 * through getters. Numbers use wrapper types, so an unset field reads as null rather than zero,
 * and callers that unbox must check first. Only experiences, cases and subSwitch start with
 * values; every other field declared here is null until set.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.Items;
import com.cytedex.rest.domain.dto.TeacherCatalogDto;
import com.cytedex.rest.domain.page.EvaluatePageVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 查询老师详情的view
 *
 */
public class TeacherDetailVo extends BaseVo {
	/**
	 * 老师地址
	 */
	private String address;
	/**
	 * 老师认证状态
	 */
	private Integer authentication;
	/**
	 * 老师自我介绍
	 */
	private String autograph;
	/**
	 * 老师头像
	 */
	private String avatar;
	/**
	 * 斟酌度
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
	 * 老师所在城市
	 */
	private AreaVo city;
	/**
	 * 老师可接单的所有城市
	 */
	private List<AreaVo> citys;

	/**
	 * 补偿度
	 */
	private Integer compensate;
	/**
	 * 老师从事教育经历list
	 */
	private List<TeacherExperienceVo> experiences = new ArrayList<TeacherExperienceVo>();
	/**
	 * 老师案例list
	 */
	private List<TeacherCaseVo> cases = new ArrayList<TeacherCaseVo>();
	/**
	 * 老师id
	 */
	private Long id;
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
	 * 综合评分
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
	 * 老师视频
	 */
	private String video;

	/**
	 * 老师被查看次数
	 */
	private Integer comments;

	/**
	 * 老师个人简介
	 */
	private String introduces;

	/**
	 * 老师状态
	 */
	private Integer state;

	/**
	 * 自带教材
	 */
	private Integer teachfromteacher;

	/**
	 * 提供学习资料
	 */
	private Integer teachfromstudent;
	/**
	 * 提供排课方案
	 */
	private Integer teachfromnegotiation;

	/**
	 * 个性化标签集合
	 */
	private Set<String> taginfos;

	/**
	 * 老师科目年级
	 */
	private Set<String> grades;

	/**
	 * 老师开关
	 */
	private Integer subSwitch = 0;

	/**
	 * 当前课时
	 */
	private Integer filled;
	/**
	 * 是否有视频
	 */
	private Integer ownVideo;
	/**
	 * 老师标签信息
	 */
	private List<TeacherTagVo> tags;

	/**
	 * 1-8项培训合格
	 */
	private Items items;

	/**
	 * As an Integer with no initializer it stays null until setInterview is called, and toString
	 * does not print it.
	 */
	private Integer interview;
	/**
	 * 课堂风格
	 */
	private String style;
	/**
	 * 教学互动性
	 */
	private Float interaction;
	/**
	 * 教学专业性
	 */
	private Float professional;
	/**
	 * 师生热爱度
	 */
	private Float earnest;
	/**
	 * 教学及时性
	 */
	private Float timely;

	/**
	 * 评价分页
	 */
	private EvaluatePageVo evaluate;
	/**
	 * 老师头像背景图片
	 */
	private String avatarbackimage;
	/**
	 * 已从业时长(年)
	 */
	private Integer teachlast;

	public Integer getComments() {
		return comments;
	}

	public void setComments(Integer comments) {
		this.comments = comments;
	}

	public String getIntroduces() {
		return introduces;
	}

	public void setIntroduces(String introduces) {
		this.introduces = introduces;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getTeachfromteacher() {
		return teachfromteacher;
	}

	public void setTeachfromteacher(Integer teachfromteacher) {
		this.teachfromteacher = teachfromteacher;
	}

	public Integer getTeachfromstudent() {
		return teachfromstudent;
	}

	public void setTeachfromstudent(Integer teachfromstudent) {
		this.teachfromstudent = teachfromstudent;
	}

	public Integer getTeachfromnegotiation() {
		return teachfromnegotiation;
	}

	public void setTeachfromnegotiation(Integer teachfromnegotiation) {
		this.teachfromnegotiation = teachfromnegotiation;
	}

	/**
	 * Being a Set, duplicates collapse, and iteration order is whatever the Set implementation
	 * passed to the setter provides; the getter hands back that same object, not a copy.
	 */
	public Set<String> getTaginfos() {
		return taginfos;
	}

	public void setTaginfos(Set<String> taginfos) {
		this.taginfos = taginfos;
	}

	public Set<String> getGrades() {
		return grades;
	}

	public void setGrades(Set<String> grades) {
		this.grades = grades;
	}

	/**
	 * Defaults to 0 from its initializer, so unlike the neighbouring Integer fields this returns
	 * 0, not null, on a fresh instance; passing null to the setter overrides that.
	 */
	public Integer getSubSwitch() {
		return subSwitch;
	}

	public void setSubSwitch(Integer subSwitch) {
		this.subSwitch = subSwitch;
	}

	public Integer getFilled() {
		return filled;
	}

	public void setFilled(Integer filled) {
		this.filled = filled;
	}

	public Integer getOwnVideo() {
		return ownVideo;
	}

	public void setOwnVideo(Integer ownVideo) {
		this.ownVideo = ownVideo;
	}

	/**
	 * Holds structured TeacherTagVo entries, separate from the plain-string taginfos set; this
	 * class does not keep the two in step, so each must be set on its own.
	 */
	public List<TeacherTagVo> getTags() {
		return tags;
	}

	public void setTags(List<TeacherTagVo> tags) {
		this.tags = tags;
	}

	public Integer getInterview() {
		return interview;
	}

	public void setInterview(Integer interview) {
		this.interview = interview;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public Float getInteraction() {
		return interaction;
	}

	public void setInteraction(Float interaction) {
		this.interaction = interaction;
	}

	public Float getProfessional() {
		return professional;
	}

	public void setProfessional(Float professional) {
		this.professional = professional;
	}

	public Float getEarnest() {
		return earnest;
	}

	public void setEarnest(Float earnest) {
		this.earnest = earnest;
	}

	public Float getTimely() {
		return timely;
	}

	public void setTimely(Float timely) {
		this.timely = timely;
	}

	public String getAddress() {
		return address;
	}

	public Integer getAuthentication() {
		return authentication;
	}

	public String getAutograph() {
		return autograph;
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

	/**
	 * Returns the live list from the field, which starts as an empty ArrayList; callers can add to
	 * it directly, and it stays non-null unless setCases was given null.
	 */
	public List<TeacherCaseVo> getCases() {
		return cases;
	}

	public TeacherCatalogDto getCatalog() {
		return catalog;
	}

	public AreaVo getCity() {
		return city;
	}

	/**
	 * Separate from city: city is a single AreaVo, while this list may hold several and is null,
	 * not empty, until set.
	 */
	public List<AreaVo> getCitys() {
		return citys;
	}

	public Integer getCompensate() {
		return compensate;
	}

	/**
	 * Same contract as getCases: a live, initially empty ArrayList that callers may append to,
	 * null only if setExperiences received null.
	 */
	public List<TeacherExperienceVo> getExperiences() {
		return experiences;
	}

	public Long getId() {
		return id;
	}

	public Items getItems() {
		return items;
	}

	/**
	 * Latitude and longitude are independent Doubles; nothing here checks their range or that both
	 * are set together, so a reader may see one without the other.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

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
	 * Boxed Float, so comparing or summing scores across instances needs a null check first, since
	 * unboxing an unset score throws a NullPointerException.
	 */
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

	public String getVideo() {
		return video;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAuthentication(Integer authentication) {
		this.authentication = authentication;
	}

	public void setAutograph(String autograph) {
		this.autograph = autograph;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatarbackimage() {
		return avatarbackimage;
	}

	public void setAvatarbackimage(String avatarbackimage) {
		this.avatarbackimage = avatarbackimage;
	}

	public void setAvoid(Integer avoid) {
		this.avoid = avoid;
	}

	public void setBenefit(Integer benefit) {
		this.benefit = benefit;
	}

	/**
	 * Replaces the list reference outright rather than copying its elements, so later changes the
	 * caller makes to the passed list show through this object.
	 */
	public void setCases(List<TeacherCaseVo> cases) {
		this.cases = cases;
	}

	public void setCatalog(TeacherCatalogDto catalog) {
		this.catalog = catalog;
	}

	public void setCity(AreaVo city) {
		this.city = city;
	}

	public void setCitys(List<AreaVo> citys) {
		this.citys = citys;
	}

	public void setCompensate(Integer compensate) {
		this.compensate = compensate;
	}

	public void setExperiences(List<TeacherExperienceVo> experiences) {
		this.experiences = experiences;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setItems(Items items) {
		this.items = items;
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

	public void setVideo(String video) {
		this.video = video;
	}

	/**
	 * Stores the EvaluatePageVo as given, with no copying; toString prints it through that type's
	 * own toString.
	 */
	public EvaluatePageVo getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(EvaluatePageVo evaluate) {
		this.evaluate = evaluate;
	}

	public Integer getTeachlast() {
		return teachlast;
	}

	public void setTeachlast(Integer teachlast) {
		this.teachlast = teachlast;
	}

	@Override
	public String toString() {
		// Concatenates fields in a fixed order, calling toString on nested objects and lists;
		// state, the three teachfrom flags, taginfos, grades, subSwitch, filled, ownVideo, tags,
		// interview and avatarbackimage are not printed, so a field added to the class appears
		// here only if it is added by hand.
		return "TeacherDetailVo [comments=" + comments + ", introduces=" + introduces + ", autograph=" + autograph
				+ ", id=" + id + ", video=" + video + ", address=" + address + ", authentication=" + authentication
				+ ", avatar=" + avatar + ", catalog=" + catalog + ", city=" + city + ", citys=" + citys
				+ ", experiences=" + experiences + ", cases=" + cases + ", latitude=" + latitude + ", longitude="
				+ longitude + ", money=" + money + ", name=" + name + ", phone=" + phone + ", score=" + score + ", sex="
				+ sex + ", teachage=" + teachage + ", teachhour=" + teachhour + ", teachings=" + teachings
				+ ", teachlast=" + teachlast + ", items=" + items + ", avoid=" + avoid + ", benefit=" + benefit
				+ ", compensate=" + compensate + ", interaction=" + interaction + ", professional=" + professional
				+ ", earnest=" + earnest + ", timely=" + timely + ", evaluate=" + evaluate + ", style=" + style + "]";
	}

}
