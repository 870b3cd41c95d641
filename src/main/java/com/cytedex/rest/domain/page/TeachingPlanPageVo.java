/*
 * Named page type for TeachingPlanVo lists, inheriting everything from PageVo.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.TeachingPlanVo;

public class TeachingPlanPageVo extends PageVo<TeachingPlanVo> {

}
