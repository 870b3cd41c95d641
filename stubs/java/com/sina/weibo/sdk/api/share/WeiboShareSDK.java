/*
 * Stand-in for Weibo, behind WeiboShareSDK of the Weibo SDK (com.sina.weibo.sdk), which no registry
 * serves. The IWeiboShareAPI it makes reaches no Weibo app (it says one that supports sharing is
 * there). sendRequest prints the message it was handed (title, text, link) and answers as Weibo
 * does: it brings the sharing activity back to the top (FLAG_ACTIVITY_SINGLE_TOP, so onNewIntent)
 * with the answer in the intent, and handleWeiboResponse there hands it to onResponse. The answer is
 * errCode 0 (success).
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WeiboShareSDK {
    private static final String EXTRA_ERR_CODE = "weibo_standin_errcode";
    private static final int SUPPORTED_API = 10351;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new StandIn(appKey);
    }

    private static final class StandIn implements IWeiboShareAPI {
        private final String appKey;

        StandIn(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return true;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return SUPPORTED_API;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            WeiboMultiMessage message = request.multiMessage;
            int errCode = 0;
            System.out.println("Weibo stand-in: share (app " + appKey + "): title="
                    + (message.mediaObject == null ? null : message.mediaObject.title)
                    + ", text=" + (message.textObject == null ? null : message.textObject.text)
                    + ", link=" + (message.mediaObject == null ? null : message.mediaObject.actionUrl)
                    + "; answers errCode " + errCode);
            Intent answer = new Intent(activity, activity.getClass());
            answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            answer.putExtra(EXTRA_ERR_CODE, errCode);
            activity.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
            handler.onResponse(response);
            return true;
        }
    }
}
