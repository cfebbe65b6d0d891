// Stand-in for the Pangle (CSJ) ad SDK's entry TTAdSdk: init, start and the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean started;

    /**
     * Keeps the config unread here; the real SDK sets itself up from its app id and settings.
     */
    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(-1, "TTAdSdk.init was not called");
            return;
        }
        started = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
