/*
 * Stand-in for WeChat, behind WXAPIFactory of the WeChat SDK (com.tencent.mm.sdk), which no registry
 * serves. The IWXAPI it makes reaches no WeChat app and signs no one in. sendReq prints the request
 * (for a share: title, text, link) and answers it as WeChat does: it starts the app's
 * <package>.wxapi.WXEntryActivity with the answer in the intent, and IWXAPI.handleIntent there hands
 * it to onResp. A sign-in answers ERR_OK with the code set beforehand by setAuthAnswer, or else
 * ERR_USER_CANCEL; a share answers ERR_OK. The sign-in answer is static and stays until set again
 * (a test or a run sets it).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class WXAPIFactory {
    private static final String EXTRA_KIND = "wxapi_standin_kind";
    private static final String EXTRA_ERR_CODE = "wxapi_standin_errcode";
    private static final String EXTRA_CODE = "wxapi_standin_code";
    private static final String EXTRA_STATE = "wxapi_standin_state";
    private static final String EXTRA_TRANSACTION = "wxapi_standin_transaction";
    private static final int KIND_AUTH = 1;
    private static final int KIND_SHARE = 2;

    private static String authCode;

    private WXAPIFactory() {
    }

    /** The code the next sign-ins answer with; null (the default) answers cancelled. */
    public static void setAuthAnswer(String code) {
        authCode = code;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandIn(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandIn(context, appId);
    }

    private static final class StandIn implements IWXAPI {
        private final Context context;
        private final String appId;

        StandIn(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            String entry = context.getPackageName() + ".wxapi.WXEntryActivity";
            Intent answer = new Intent();
            answer.setClassName(context.getPackageName(), entry);
            answer.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                SendAuth.Req auth = (SendAuth.Req) req;
                String code = authCode;
                System.out.println("WeChat stand-in: sign-in (app " + appId + ", scope " + auth.scope + ") answers "
                        + (code == null ? "cancelled" : "code=" + code));
                answer.putExtra(EXTRA_KIND, KIND_AUTH);
                answer.putExtra(EXTRA_ERR_CODE, code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
                answer.putExtra(EXTRA_CODE, code);
                answer.putExtra(EXTRA_STATE, auth.state);
            } else if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                WXMediaMessage message = share.message;
                int errCode = BaseResp.ErrCode.ERR_OK;
                System.out.println("WeChat stand-in: share to "
                        + (share.scene == SendMessageToWX.Req.WXSceneTimeline ? "Moments" : "a chat")
                        + ": title=" + message.title + ", text=" + message.description
                        + ", link=" + (message.mediaObject == null ? null : message.mediaObject.webpageUrl)
                        + "; answers errCode " + errCode);
                answer.putExtra(EXTRA_KIND, KIND_SHARE);
                answer.putExtra(EXTRA_ERR_CODE, errCode);
            } else {
                return false;
            }
            if (!(context instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(answer);
            } catch (ActivityNotFoundException e) {
                System.out.println("WeChat stand-in: no " + entry + " to take the answer");
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_KIND)) {
                return false;
            }
            BaseResp resp;
            if (intent.getIntExtra(EXTRA_KIND, 0) == KIND_AUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
