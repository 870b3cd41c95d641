/*
 * Replacement for BaseResponse of the Weibo SDK (com.sina.weibo.sdk), which no registry serves: the
 * answer to a share; errCode 0 success, 1 cancelled, 2 failed; errMsg the failure's message.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
