/*
 * Declares one distance-configuration query by area id and class room id, returning a page.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.DistancePageVo;

@RestFul(api = ConfigDistanceApi.class, value = "ConfigDistanceApi")
public interface ConfigDistanceApi {
    DistancePageVo page(Long areaId, Integer classRoomId);
}
