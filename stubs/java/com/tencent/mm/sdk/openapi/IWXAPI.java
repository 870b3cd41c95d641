/*
 * Replacement for IWXAPI of the WeChat SDK (com.tencent.mm.sdk), which no registry serves. What
 * stands in for WeChat behind it is in WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Sends a sign-in (SendAuth.Req) or a share (SendMessageToWX.Req) request. */
    boolean sendReq(BaseReq req);

    /** Hands the answer an intent carries to the handler's onResp; false if it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
