/*
 * Declares one coupon page query filtered by amount, class room, type and student id.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.CouponPageVo;

@RestFul(api = CouponApi.class, value = "CouponApi")
public interface CouponApi {
    CouponPageVo page(Long amount, Integer classRommId, Integer type, Integer studentId);
}
