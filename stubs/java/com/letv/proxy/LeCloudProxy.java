/*
 * Stand-in for LeCloudProxy of the LeCloud video player (com.letv), which no registry serves. The
 * real one starts the player's local proxy; this one starts nothing and prints the configuration
 * the app handed to LeCloudPlayerConfig.
 */
package com.letv.proxy;

import android.content.Context;

import com.lecloud.config.LeCloudPlayerConfig;

public class LeCloudProxy {
    private LeCloudProxy() {
    }

    public static void init(Context context) {
        System.out.println("LeCloud stand-in: init (" + LeCloudPlayerConfig.getInstance() + "); no video is played");
    }
}
