/*
 * Concrete page type for OrderCardVo items; all paging comes from PageVo.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.OrderCardVo;

public class OrderCardPageVo extends PageVo<OrderCardVo> {

}
