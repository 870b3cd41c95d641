/*
 * Holds a weekly availability grid of twenty-one int slots: fourteen half-day slots, a morning and
 * an afternoon for each day from Monday to Sunday, then seven whole-day slots, one per day. Each
 * slot starts at 1 and has its own getter and setter pair. The class does not keep a half-day slot
 * in step with the whole-day slot for the same day, so each value stands alone.
 */
package com.cytedex.rest.domain.dto;

import java.io.Serializable;

public class Items implements Serializable{
	
	/**
	 * Fixed serial version ID, so serialized instances stay readable while the field layout stays
	 * compatible. Java deserialization does not run these field initializers, so a slot missing
	 * from the stream comes back as 0, not 1.
	 */
	private static final long serialVersionUID = -8007805109932240536L;
	/**
	 * Slots 1 to 14 alternate morning then afternoon, so day d (Monday = 1) has its morning at
	 * slot 2d-1 and its afternoon at slot 2d; Thursday (d = 4) uses slots 7 and 8.
	 */
	private int coursetime1 = 1;//周一上午
	private int coursetime2 = 1;//周一下午
	private int coursetime3 = 1;//周二上午
	private int coursetime4 = 1;//周二下午
	private int coursetime5 = 1;//周三上午
	private int coursetime6 = 1;//周三下午
	private int coursetime7 = 1;//周四上午
	private int coursetime8 = 1;//周四下午
	private int coursetime9 = 1;//周五上午
	private int coursetime10 = 1;//周五下午
	private int coursetime11 = 1;//周六上午
	private int coursetime12 = 1;//周六下午
	private int coursetime13 = 1;//周日上午
	private int coursetime14 = 1;//周日下午
	/**
	 * Slots 15 to 21 hold one whole-day value per day in week order, so day d maps to slot 14 + d;
	 * Sunday (d = 7) is slot 21.
	 */
	private int coursetime15 = 1;//周一全时
	private int coursetime16 = 1;//周二全时
	private int coursetime17 = 1;//周三全时
	private int coursetime18 = 1;//周四全时
	private int coursetime19 = 1;//周五全时
	private int coursetime20 = 1;//周六全时
	private int coursetime21 = 1;//周日全时
	/**
	 * Every accessor reads or writes its field directly: any int is accepted with no range check.
	 */
	public int getCoursetime1() {
		return coursetime1;
	}
	public void setCoursetime1(int coursetime1) {
		this.coursetime1 = coursetime1;
	}
	public int getCoursetime2() {
		return coursetime2;
	}
	public void setCoursetime2(int coursetime2) {
		this.coursetime2 = coursetime2;
	}
	public int getCoursetime3() {
		return coursetime3;
	}
	public void setCoursetime3(int coursetime3) {
		this.coursetime3 = coursetime3;
	}
	public int getCoursetime4() {
		return coursetime4;
	}
	public void setCoursetime4(int coursetime4) {
		this.coursetime4 = coursetime4;
	}
	public int getCoursetime5() {
		return coursetime5;
	}
	public void setCoursetime5(int coursetime5) {
		this.coursetime5 = coursetime5;
	}
	public int getCoursetime6() {
		return coursetime6;
	}
	public void setCoursetime6(int coursetime6) {
		this.coursetime6 = coursetime6;
	}
	public int getCoursetime7() {
		return coursetime7;
	}
	public void setCoursetime7(int coursetime7) {
		this.coursetime7 = coursetime7;
	}
	public int getCoursetime8() {
		return coursetime8;
	}
	public void setCoursetime8(int coursetime8) {
		this.coursetime8 = coursetime8;
	}
	public int getCoursetime9() {
		return coursetime9;
	}
	public void setCoursetime9(int coursetime9) {
		this.coursetime9 = coursetime9;
	}
	public int getCoursetime10() {
		return coursetime10;
	}
	public void setCoursetime10(int coursetime10) {
		this.coursetime10 = coursetime10;
	}
	public int getCoursetime11() {
		return coursetime11;
	}
	public void setCoursetime11(int coursetime11) {
		this.coursetime11 = coursetime11;
	}
	public int getCoursetime12() {
		return coursetime12;
	}
	public void setCoursetime12(int coursetime12) {
		this.coursetime12 = coursetime12;
	}
	public int getCoursetime13() {
		return coursetime13;
	}
	public void setCoursetime13(int coursetime13) {
		this.coursetime13 = coursetime13;
	}
	public int getCoursetime14() {
		return coursetime14;
	}
	public void setCoursetime14(int coursetime14) {
		this.coursetime14 = coursetime14;
	}
	public int getCoursetime15() {
		return coursetime15;
	}
	public void setCoursetime15(int coursetime15) {
		this.coursetime15 = coursetime15;
	}
	public int getCoursetime16() {
		return coursetime16;
	}
	public void setCoursetime16(int coursetime16) {
		this.coursetime16 = coursetime16;
	}
	public int getCoursetime17() {
		return coursetime17;
	}
	public void setCoursetime17(int coursetime17) {
		this.coursetime17 = coursetime17;
	}
	public int getCoursetime18() {
		return coursetime18;
	}
	public void setCoursetime18(int coursetime18) {
		this.coursetime18 = coursetime18;
	}
	public int getCoursetime19() {
		return coursetime19;
	}
	public void setCoursetime19(int coursetime19) {
		this.coursetime19 = coursetime19;
	}
	public int getCoursetime20() {
		return coursetime20;
	}
	public void setCoursetime20(int coursetime20) {
		this.coursetime20 = coursetime20;
	}
	public int getCoursetime21() {
		return coursetime21;
	}
	public void setCoursetime21(int coursetime21) {
		this.coursetime21 = coursetime21;
	}
}
