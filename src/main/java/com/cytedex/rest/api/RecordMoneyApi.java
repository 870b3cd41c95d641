/*
 * Declares one paged money-record query for a user, filtered by status.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.RecordMoneyPageVo;

@RestFul(api = RecordMoneyApi.class, value = "RecordMoneyApi")
public interface RecordMoneyApi {
    RecordMoneyPageVo page(Long userId, Integer status, Integer page);
}
