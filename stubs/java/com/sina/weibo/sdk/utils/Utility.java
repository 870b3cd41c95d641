/*
 * Replacement for Utility of the Weibo SDK (com.sina.weibo.sdk), which no registry serves:
 * generateGUID gives a new unique id.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    private Utility() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
