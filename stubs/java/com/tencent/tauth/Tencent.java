/*
 * Stand-in for Tencent of the QQ SDK (com.tencent.tauth), which no registry serves. No one is signed
 * in and nothing is shared: a login answers (on the main thread) with the access_token and openid
 * set beforehand by setLoginAnswer, or else cancelled; a Qzone share prints the message it was
 * handed (title, text, link) and answers success. The login answer is static and stays until set
 * again (a test or a run sets it).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static String loginAccessToken;
    private static String loginOpenId;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** What the next logins answer; a null openid (the default) answers cancelled. */
    public static void setLoginAnswer(String accessToken, String openId) {
        loginAccessToken = accessToken;
        loginOpenId = openId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String token = loginAccessToken;
        final String openId = loginOpenId;
        System.out.println("QQ stand-in: login (app " + appId + ", scope " + scope + ") answers "
                + (openId == null ? "cancelled" : "openid=" + openId + ", access_token=" + token));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId == null) {
                    listener.onCancel();
                    return;
                }
                JSONObject answer = new JSONObject();
                try {
                    answer.put("access_token", token).put("openid", openId);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    /** The stand-in starts no activity, so there is no result of it to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
        System.out.println("QQ stand-in: share to Qzone: title=" + params.getString("title")
                + ", text=" + params.getString("summary") + ", link=" + params.getString("targetUrl")
                + "; answers success");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }
}
