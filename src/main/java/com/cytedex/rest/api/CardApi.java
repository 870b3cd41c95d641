/*
 * Declares card operations for a user: a paged card list, the order card detail for an order id,
 * adding a class room to a user, and a teacher-side list.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.page.CardPageVo;
import com.cytedex.rest.domain.page.OrderCardPageVo;

@RestFul(api = CardApi.class, value = "CardApi")
public interface CardApi {


    CardPageVo list(Long userId, Integer pageNum, Integer pageSize);

    OrderCardPageVo detail(Long orderId);


    BaseVo addClass(Long userId, Integer classRoomId);


    /**
     * Unlike list, teacherList takes a methodType filter and a page number but no page size.
     */
    CardPageVo teacherList(Long userId, Integer methodType, Integer pageNum);
}
