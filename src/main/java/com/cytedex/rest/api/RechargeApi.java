package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.vo.PaymentVo;
import com.cytedex.rest.domain.vo.WeiXinPayBackVo;

import java.math.BigDecimal;

/**
 * Both WeChat methods return WeiXinPayBackVo, while recharge returns PaymentVo. Money is passed as
 * BigDecimal throughout.
 */
@RestFul(api = RechargeApi.class, value = "RechargeApi")
public interface RechargeApi {

    /**
     * 第三方充值请求
     * @param payType wx 微信  alipay 支付宝
     * @param money 充值金额
     * @param studentId 学生ID
     */
    PaymentVo  recharge(BigDecimal money, String payType, Long studentId);
    //微信充值，从后台获取信息拼接
    WeiXinPayBackVo rechargeByWeiXin(BigDecimal money, Long studentId);
    //后台获取orderNo,金额，拼接
    WeiXinPayBackVo rechargeByWeiXinOrder(Long orderId);
}
