/*
 * Replacement for BaseResp of the WeChat SDK (com.tencent.mm.sdk), which no registry serves: the
 * answer IWXAPI.handleIntent hands to IWXAPIEventHandler.onResp (a SendAuth.Resp or a
 * SendMessageToWX.Resp).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String transaction;
}
