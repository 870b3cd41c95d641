/*
 * Concrete page type whose PageVo element type is fixed to CardVo.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.CardVo;

public class CardPageVo extends PageVo<CardVo> {

}
