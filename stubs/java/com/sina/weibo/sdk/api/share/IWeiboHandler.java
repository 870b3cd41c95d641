/*
 * Replacement for IWeiboHandler of the Weibo SDK (com.sina.weibo.sdk), which no registry serves:
 * Response is what the sharing activity implements to be handed the answer.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
