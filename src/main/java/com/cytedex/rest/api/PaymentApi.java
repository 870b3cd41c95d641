package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.core.CodeVo;
import com.cytedex.rest.domain.vo.PaymentVo;

import java.math.BigDecimal;

/**
 * paymentCode takes the order number as a String, but notifyPaymentCode takes it as a Long.
 */
@RestFul(api = PaymentApi.class, value = "PaymentApi")
public interface PaymentApi {

    /**
     * Amounts are BigDecimal, so build them from strings. For example, new BigDecimal(0.1) keeps
     * the double's binary error.
     */
    BaseVo balancePayment(BigDecimal money, Long orderId, Long studentId);

    /**
     * 第三方支付请求
     * @param money 支付价格
     * @param payType 支付方式： wx 微信  alipay 支付宝
     * @param orderId 订单号
     * @param studentId 学生ID
     */
    PaymentVo payment(BigDecimal money, String payType, Long orderId, Long studentId);
    /**二维码价格
     * @param orderNo 订单号
     */
    CodeVo paymentCode( String orderNo);

    /**
     * 支付回调
     * @param money    付款金额
     * @param studentId 学生ID
     */
    BaseVo notifyPaymentCode(String paymentCode, String day, BigDecimal money, Long orderNo, Long studentId);

}
