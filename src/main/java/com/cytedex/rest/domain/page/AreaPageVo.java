/*
 * Gives paged results of AreaVo a concrete type by fixing PageVo's element type.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.AreaVo;

public class AreaPageVo extends PageVo<AreaVo> {

}
