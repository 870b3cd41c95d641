/*
 * Declares area lookups: a list of cities, the current area from an id plus longitude and
 * latitude, and the areas under a given parent id.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.AreaPageVo;
import com.cytedex.rest.domain.vo.AreaVo;

@RestFul(api = AreaApi.class, value = "AreaApi")
public interface AreaApi {
    AreaPageVo findCitys();

    AreaVo currArea(Long id, double longitude, double latitude);

    AreaPageVo findAreaList(Integer parentId);
}
