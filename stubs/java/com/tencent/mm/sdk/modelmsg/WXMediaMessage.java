/*
 * Replacement for WXMediaMessage of the WeChat SDK (com.tencent.mm.sdk), which no registry serves:
 * the message a share sends (title, description, the web page).
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The thumbnail is not kept: the share stand-in shows only text. */
    public void setThumbImage(Bitmap thumb) {
    }
}
