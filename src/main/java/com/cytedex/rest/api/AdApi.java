/*
 * Declares a single paged listing of ads, marked with the RestFul annotation under its own name.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.AdPageVo;

@RestFul(api = AdApi.class, value = "AdApi")
public interface AdApi {
    AdPageVo adList(Integer pageNum, Integer pageSize);
}
