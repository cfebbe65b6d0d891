// Stand-in for the mediation SDK's base of an adapter's native ad: the host's loader, which takes its render results, and the host's side of the ad (mGMAd), which takes its events.
package com.bytedance.sdk.openadsdk.mediation.bridge.native_ad;

import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

public abstract class MediationNativeAd implements Bridge {
    public final Bridge mGMAd;
    private final MediationAdLoaderImpl adLoader;

    public MediationNativeAd(MediationAdLoaderImpl adLoader, Bridge gmAd) {
        this.adLoader = adLoader;
        this.mGMAd = gmAd;
    }

    public boolean isClientBidding() {
        return adLoader.isClientBidding();
    }

    public boolean isUseCustomVideo() {
        return adLoader.isUseCustomVideo();
    }

    public void notifyRenderSuccess(float width, float height) {
        adLoader.notifyRenderSuccess(width, height);
    }

    public void notifyRenderFail(View view, int code, String msg) {
        adLoader.notifyRenderFail(code, msg);
    }

    public static void removeSelfFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
