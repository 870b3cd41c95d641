package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.AdVo;

/**
 * Concrete subclass that fixes the PageVo element type to AdVo.
 */
public class AdPageVo extends PageVo<AdVo> {

}
