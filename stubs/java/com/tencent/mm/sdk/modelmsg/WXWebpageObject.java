/*
 * Replacement for WXWebpageObject of the WeChat SDK (com.tencent.mm.sdk), which no registry serves:
 * the link a share sends.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
