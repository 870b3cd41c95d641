/*
 * Declares one price-configuration query by area id and class room id, returning a page.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.PricePageVo;

@RestFul(api = ConfigPriceApi.class, value = "ConfigPriceApi")
public interface ConfigPriceApi {
    PricePageVo page(Long areaId, Integer classRoomId);
}
