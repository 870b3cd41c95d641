/*
 * Replacement for BaseMediaObject of the Weibo SDK (com.sina.weibo.sdk), which no registry serves:
 * what WebpageObject and VideoObject share, so either can be a WeiboMultiMessage's mediaObject.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;

    /** The thumbnail is not kept: the share stand-in shows only text. */
    public void setThumbImage(Bitmap thumb) {
    }
}
