/*
 * Replacement for BaseReq of the WeChat SDK (com.tencent.mm.sdk), which no registry serves: what
 * IWXAPI.sendReq takes (a SendAuth.Req or a SendMessageToWX.Req).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
