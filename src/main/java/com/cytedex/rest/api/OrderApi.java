/*
 * Declares order operations for students and teachers. These cover creating an order or an order
 * for a class, listing orders by user, status or teacher, and reading one order's detail. The
 * remaining calls cancel or handle an order, request a refund, and list orders from an OrderDto.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.OrderDto;
import com.cytedex.rest.domain.dto.OrderInfoDto;
import com.cytedex.rest.domain.page.OrderInfoPageVo;
import com.cytedex.rest.domain.page.OrderPageVo;
import com.cytedex.rest.domain.vo.OrderInfoVo;
import com.cytedex.rest.domain.vo.OrderVo;

@RestFul(api = OrderApi.class, value = "OrderApi")
public interface OrderApi {
    OrderVo addOrder(OrderInfoDto orderInfoDto);
    /**
     * Takes a page number and a status but no page size, unlike the two status listings below it.
     */
    OrderInfoPageVo findListByUserId(Long userId, Integer pageNum,Integer status);
    /**
     * The status comes first and the student id second; the teacher variant below uses the same
     * order with a teacher id.
     */
    OrderInfoPageVo findListByOrderStatus(Integer orderState,Long studentId,Integer pageNum,Integer pageSize);
    OrderInfoPageVo findTeacherListByOrderStatus(Integer orderState, Long teacherId, Integer pageNum, Integer pageSize);
    OrderInfoVo detailOrderInfo(Long orderId);


    OrderVo addOrderClass(OrderInfoDto orderInfoDto);

    BaseVo cancelOrder(Long orderInfoId);

    OrderPageVo findByUserId(OrderDto orderDto);

    /**
     * Returns an OrderVo instead of the BaseVo that cancelOrder and handleOrder return.
     */
    OrderVo applyRefund(Long orderId);

    BaseVo handleOrder(Long orderInfoId);
}
