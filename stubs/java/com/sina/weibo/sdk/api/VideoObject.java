/*
 * Replacement for VideoObject of the Weibo SDK (com.sina.weibo.sdk), which no registry serves: a
 * video to share (link in actionUrl).
 */
package com.sina.weibo.sdk.api;

public class VideoObject extends BaseMediaObject {
    public String dataUrl;
    public String dataHdUrl;
    public int duration;
}
