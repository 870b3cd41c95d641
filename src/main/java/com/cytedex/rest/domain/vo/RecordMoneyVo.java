/*
 * One wallet record with its name, the way it was made, its time and its amount.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Wallet record. recordDate is an epoch timestamp.
 */
public class RecordMoneyVo extends BaseVo {

	/**名称**/
	private String name;

	/**方式**/
	private String introduce;

	/**时间**/
	private Long recordDate;

	/**金额**/
	private Float money;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public Long getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(Long recordDate) {
		this.recordDate = recordDate;
	}

	/**
	 * The amount is a boxed Float, so check it for null before using it in arithmetic.
	 */
	public Float getMoney() {
		return money;
	}

	public void setMoney(Float money) {
		this.money = money;
	}

}
