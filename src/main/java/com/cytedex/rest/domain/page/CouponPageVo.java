/*
 * Fixes PageVo's element type to CouponVo, adding no fields or behavior.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.CouponVo;

public class CouponPageVo extends PageVo<CouponVo> {

}
