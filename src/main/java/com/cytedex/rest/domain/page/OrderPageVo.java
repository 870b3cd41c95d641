/*
 * Named paged-result type holding OrderVo items through the inherited PageVo.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.OrderVo;

public class OrderPageVo extends PageVo<OrderVo> {

}
