/*
 * Concrete PageVo over PriceVo items, with no members of its own.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.PriceVo;

public class PricePageVo extends PageVo<PriceVo> {

}
