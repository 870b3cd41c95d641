/*
 * Holds the data of one class for display: its teacher, schedule, price, benefit codes, ratings,
 * related classes and a page of evaluations, each set and read through plain accessors with no
 * checks. Every field is a reference type and starts as null, so readers must handle unset values.
 * The numeric codes in back, benefit, inserts, prvent, isvideo and state are stored as given and
 * never checked against their listed ranges. Instances nest: teacher, glist and evaluate hold
 * other objects, and OrderInfoVo embeds a ClassRoomVo, so a filled instance can form a tree.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.page.EvaluatePageVo;

import java.util.List;

/**
 * Declares no constructor, so instances come from the implicit no-argument one with every field
 * null and are then filled through the setters.
 */
public class ClassRoomVo extends BaseVo {

	/**
	 * Boxed Long, so it reads null until setId is called, not 0.
	 */
	private Long id;

	/**班级昵称**/
	private String classname;

	/**班级封面视频**/
	private String video;

	/**老师**/
	private TeacherVo teacher;

	/**班级目录，就是些什么班**/
	private String catalog;

	/**开课日期**/
	private Long beginDate;

	/**当前课程标识【第几课】**/
	private Integer cur;

	/**当前进度**/
	private Integer curp;

	/**课程人数（即应该显示的报名数）**/
	private Integer nums;

	/**总课程数**/
	private Integer totalclass;

	/**原价**/
	private Integer price;

	/**展示图**/
	private String icon;

	/**返图**/
	private String iconbackimage;

	/**0.无福利 1.普通 2.全返 3.返红包  4.定金、插班返 5.先学后付**/
	private Integer back;

	/**0.无活动 1.学费返  2.线下插班**/
	private Integer benefit;

	/**插班【0开课一周，1随时】**/
	private Integer inserts;

	/**阶梯抢课[0否 1是]**/
	private Integer prvent;

	/**是否为录播课【默认为0】**/
	private Integer isvideo;

	/**适用范围(区域)**/
	private String address;

	/**适用范围(机构)**/
	private String fitperp;

	/**人气值**/
	private Integer nop;

	/**综合评分**/
	private Float compositescore;

	/**评价次数**/
	private Integer count;

	/**课程评价之互动质量**/
	private Float interaction;

	/**课程评价之老师水平**/
	private Float professional;

	/**课程评价之认真负责**/
	private Float earnest;

	/**课程评价之提前预约**/
	private Float timely;

	/**课程状态(0 招生报名中 ，1 待开班，2开始上课)**/
	private Integer state;

	/**班级描述**/
	private String descriptions;

	/**相关/其它班级**/
	private List<ClassRoomVo> glist;

	/**评论列表**/
	private EvaluatePageVo evaluate;

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	/**
	 * Returns the raw code; the setter stores any Integer, so null when unset, or a value outside
	 * 0 to 2, reaches callers unchanged.
	 */
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getCount() {
		return count;
	}
	
	public void setCount(Integer count) {
		this.count = count;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public TeacherVo getTeacher() {
		return teacher;
	}

	public void setTeacher(TeacherVo teacher) {
		this.teacher = teacher;
	}

	public Integer getTotalclass() {
		return totalclass;
	}

	public void setTotalclass(Integer totalclass) {
		this.totalclass = totalclass;
	}

	/**
	 * Kept as a Long, while GuessClassRoomVo holds its start date as a String, so copying between
	 * the two needs a conversion.
	 */
	public Long getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Long beginDate) {
		this.beginDate = beginDate;
	}

	public Integer getCur() {
		return cur;
	}

	public void setCur(Integer cur) {
		this.cur = cur;
	}

	public Integer getNums() {
		return nums;
	}

	public void setNums(Integer nums) {
		this.nums = nums;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getCurp() {
		return curp;
	}

	public void setCurp(Integer curp) {
		this.curp = curp;
	}

	/**
	 * back and benefit use separate code tables: 1 in back is the ordinary welfare case while 1 in
	 * benefit is the tuition refund, so the two fields must not be compared as if they shared
	 * values.
	 */
	public Integer getBack() {
		return back;
	}

	public void setBack(Integer back) {
		this.back = back;
	}

	public Integer getBenefit() {
		return benefit;
	}

	public void setBenefit(Integer benefit) {
		this.benefit = benefit;
	}

	public Integer getInserts() {
		return inserts;
	}

	public void setInserts(Integer inserts) {
		this.inserts = inserts;
	}

	public Integer getPrvent() {
		return prvent;
	}

	public void setPrvent(Integer prvent) {
		this.prvent = prvent;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFitperp() {
		return fitperp;
	}

	public void setFitperp(String fitperp) {
		this.fitperp = fitperp;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getNop() {
		return nop;
	}

	public void setNop(Integer nop) {
		this.nop = nop;
	}

	/**
	 * The composite score and the four aspect scores are Float here, while a single evaluation in
	 * EvaluateVo or ReviewListVo holds its aspect scores as Integer.
	 */
	public Float getCompositescore() {
		return compositescore;
	}

	public void setCompositescore(Float compositescore) {
		this.compositescore = compositescore;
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

	public Integer getIsvideo() {
		return isvideo;
	}

	public void setIsvideo(Integer isvideo) {
		this.isvideo = isvideo;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object; each
	 * element is a full ClassRoomVo that may carry its own glist.
	 */
	public List<ClassRoomVo> getGlist() {
		return glist;
	}

	/**
	 * Keeps the caller's list by reference rather than copying it.
	 */
	public void setGlist(List<ClassRoomVo> glist) {
		this.glist = glist;
	}

	public EvaluatePageVo getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(EvaluatePageVo evaluate) {
		this.evaluate = evaluate;
	}

	public String getIconbackimage() {
		return iconbackimage;
	}

	public void setIconbackimage(String iconbackimage) {
		this.iconbackimage = iconbackimage;
	}

	@Override
	public String toString() {
		// Builds the text by concatenation, so null fields print as null, and teacher, glist and
		// evaluate go through their own toString, which for glist runs this method again for each
		// nested class. With only id 7 set the result begins ClassRoomVo [id=7, classname=null,
		// video=null.
		return "ClassRoomVo [id=" + id + ", classname=" + classname + ", video=" + video + ", teacher=" + teacher
				+ ", catalog=" + catalog + ", beginDate=" + beginDate + ", cur=" + cur + ", curp=" + curp + ", nums="
				+ nums + ", totalclass=" + totalclass + ", price=" + price + ", icon=" + icon + ", iconbackimage="
				+ iconbackimage + ", back=" + back + ", benefit=" + benefit + ", inserts=" + inserts + ", prvent="
				+ prvent + ", isvideo=" + isvideo + ", address=" + address + ", fitperp=" + fitperp + ", nop=" + nop
				+ ", compositescore=" + compositescore + ", count=" + count + ", interaction=" + interaction
				+ ", professional=" + professional + ", earnest=" + earnest + ", timely=" + timely + ", descriptions="
				+ descriptions + ", glist=" + glist + ", evaluate=" + evaluate + "]";
	}

}
