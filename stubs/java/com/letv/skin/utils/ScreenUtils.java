/*
 * Replacement for ScreenUtils of the LeCloud player skin (com.letv.skin), which no registry serves:
 * getWight (sic) is the screen width in pixels.
 */
package com.letv.skin.utils;

import android.content.Context;

public class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getWight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
