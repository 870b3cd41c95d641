/*
 * Replacement for WebpageObject of the Weibo SDK (com.sina.weibo.sdk), which no registry serves: a
 * web page to share (link in actionUrl).
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
