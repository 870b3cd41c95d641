/*
 * Replacement for SDKInitializer of the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * The app only needs LatLng and DistanceUtil, which need no set-up, and only logs the SDK's key-check
 * broadcasts; so initializing does nothing and sends none of them.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
