/*
 * Replacement for IWeiboShareAPI of the Weibo SDK (com.sina.weibo.sdk), which no registry serves.
 * What stands in for Weibo behind it is in WeiboShareSDK.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    /** Hands the answer an intent carries to the handler; false if it carries none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
