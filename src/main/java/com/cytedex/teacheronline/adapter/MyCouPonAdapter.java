/*
 * Each coupon row reads its name, two spaces, "￥" and its amount; a name "A" with money 20 gives
 * "A  ￥20".
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;

import com.cytedex.rest.domain.vo.CouponVo;

/**
 * 我的优惠券
 */
public class MyCouPonAdapter extends TextListAdapter<CouponVo> {

	public MyCouPonAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(CouponVo item) {
		return item.getName() + "  ￥" + item.getMoney();
	}
}
