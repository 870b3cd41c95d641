/*
 * Holds the short form of a suggested class, with name, cover image, price, lesson total, start
 * date, progress and displayed signup count, read and written through plain accessors. Every field
 * starts null and the setters store values unchecked.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Declares no constructor, so a new instance has all seven fields null.
 */
public class GuessClassRoomVo extends BaseVo {

	/**班级昵称**/
	private String guessclassname;

	/**班级封面**/
	private String guessclassimg;
	
	/**价格**/
	private Integer guessclassprice;
	
	/**总课程数**/
	private Integer totalclass;

	/**开课日期**/
	private String guessclassbegindate;

	/**当前进度**/
	private Integer guessclasscurp;
	
	/**留住人数 （应该显示的报名数）**/
	private Integer guessclassnop;

	public String getGuessclassname() {
		return guessclassname;
	}

	public void setGuessclassname(String guessclassname) {
		this.guessclassname = guessclassname;
	}

	public String getGuessclassimg() {
		return guessclassimg;
	}

	public void setGuessclassimg(String guessclassimg) {
		this.guessclassimg = guessclassimg;
	}

	public Integer getGuessclassprice() {
		return guessclassprice;
	}

	public void setGuessclassprice(Integer guessclassprice) {
		this.guessclassprice = guessclassprice;
	}

	/**
	 * A String here, while ClassRoomVo keeps its start date as a Long, so filling one from the
	 * other needs a conversion.
	 */
	public String getGuessclassbegindate() {
		return guessclassbegindate;
	}

	public void setGuessclassbegindate(String guessclassbegindate) {
		this.guessclassbegindate = guessclassbegindate;
	}

	public Integer getGuessclasscurp() {
		return guessclasscurp;
	}

	public void setGuessclasscurp(Integer guessclasscurp) {
		this.guessclasscurp = guessclasscurp;
	}

	public Integer getGuessclassnop() {
		return guessclassnop;
	}

	public void setGuessclassnop(Integer guessclassnop) {
		this.guessclassnop = guessclassnop;
	}

	public Integer getTotalclass() {
		return totalclass;
	}

	public void setTotalclass(Integer totalclass) {
		this.totalclass = totalclass;
	}

	@Override
	public String toString() {
		// Null fields print as null: with only the name A and price 100 set, the text is
		// GuessClassRoomVo [guessclassname=A, guessclassimg=null, guessclassprice=100,
		// totalclass=null, and so on.
		return "GuessClassRoomVo [guessclassname=" + guessclassname + ", guessclassimg=" + guessclassimg
				+ ", guessclassprice=" + guessclassprice + ", totalclass=" + totalclass + ", guessclassbegindate="
				+ guessclassbegindate + ", guessclasscurp=" + guessclasscurp + ", guessclassnop=" + guessclassnop
				+ "]";
	}


}
