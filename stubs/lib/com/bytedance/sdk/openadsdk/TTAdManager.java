// Stand-in for the Pangle (CSJ) ad SDK's TTAdManager: makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Always gives "1.0" in this stub, while the real SDK reports its own version.
     */
    public String getSdkVersion() {
        return "1.0";
    }
}
