/*
 * Declares one paged account listing for a teacher, filtered by type.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.TaccoutPageVo;

@RestFul(api = TaccoutApi.class, value = "TaccoutApi")
public interface TaccoutApi {
    TaccoutPageVo findList(Long teacherId, Integer type, Integer pageNum);
}
