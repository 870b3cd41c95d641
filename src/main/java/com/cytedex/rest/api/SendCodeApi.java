/*
 * Declares five code-sending operations, one per purpose: register, payment, binding, forget and
 * login. Each takes a target, the code and a sender address and returns a boolean. Unlike the
 * other interfaces here it carries no RestFul annotation.
 */
package com.cytedex.rest.api;

public interface SendCodeApi {

    boolean sendRegisterCode(String sendObject, String code, String fromAddress) ;

    boolean sendPaymentCode(String sendObject, String code, String fromAddress) ;

    boolean sendBindingCode(String sendObject, String code, String fromAddress) ;

    boolean sendForgetCode(String sendObject, String code, String fromAddress) ;

    boolean sendLoginCode(String sendObject, String code, String fromAddress) ;

}
