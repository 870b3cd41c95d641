/*
 * Replacement for SendAuth of the WeChat SDK (com.tencent.mm.sdk), which no registry serves: a
 * WeChat sign-in request and its answer (code is what the app trades for a token; state echoes the
 * request's).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
