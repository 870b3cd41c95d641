/*
 * Declares teaching plan operations: adding one from a TeachingPlanDto, reading one by id, and a
 * paged list for a subscription id.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.TeachingPlanDto;
import com.cytedex.rest.domain.page.TeachingPlanPageVo;
import com.cytedex.rest.domain.vo.TeachingPlanVo;

@RestFul(api = TeachingPlanApi.class, value = "TeachingPlanApi")
public interface TeachingPlanApi {
    BaseVo add(TeachingPlanDto teachingPlanDto);
    TeachingPlanVo detail(Long teachingPlanId);
    TeachingPlanPageVo list(Long subId,   Integer pageNum, Integer pageSize);
}
