/*
 * Fixes PageVo's element type to OrderInfoVo, adding no fields or methods.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.OrderInfoVo;

public class OrderInfoPageVo extends PageVo<OrderInfoVo> {

}
