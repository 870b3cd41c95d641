/*
 * Declares subscription operations: subscribing from a SubscribeDto, reading one subscription,
 * listing subscriptions for a user or teacher, and cancelling or handling one by id.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.SubscribeDto;
import com.cytedex.rest.domain.page.SubscribPageVo;
import com.cytedex.rest.domain.vo.SubscribeVo;

@RestFul(api = SubscribeApi.class, value = "SubscribeApi")
public interface SubscribeApi {
    BaseVo subscribe(SubscribeDto subscribeDto);
    SubscribeVo detailSubscribeInfo(Long subscribeId);
    /**
     * Takes the user id as an Integer, while subList below takes a Long.
     */
    SubscribPageVo subscribeList(Integer userId, Integer pageNum);



    SubscribPageVo subList(Long teacherId, Long userId, Integer userType, Integer pageNum, Integer type);

    BaseVo cancelSub(Long subId);

    /**
     * The handling type is passed as a String, not as an Integer like the type filters elsewhere.
     */
    BaseVo handleSub(Long subId, String type);

}
