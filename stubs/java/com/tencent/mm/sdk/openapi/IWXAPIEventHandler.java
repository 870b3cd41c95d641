/*
 * Replacement for IWXAPIEventHandler of the WeChat SDK (com.tencent.mm.sdk), which no registry
 * serves: what the app's wxapi.WXEntryActivity implements to be handed WeChat's answers by
 * IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
