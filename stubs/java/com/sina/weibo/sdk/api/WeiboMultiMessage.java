/*
 * Replacement for WeiboMultiMessage of the Weibo SDK (com.sina.weibo.sdk), which no registry serves:
 * the text and the web page (or video) of a share.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
