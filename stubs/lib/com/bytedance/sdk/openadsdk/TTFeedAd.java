// Stand-in for the Pangle (CSJ) ad SDK's TTFeedAd (express feed ad): its view is a plain View, shown when first attached to a window.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFeedAd {
    private final AdSlot slot;
    private final MediationBaseManager manager;
    private final View view;
    private MediationExpressRenderListener listener;

    TTFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        manager = new MediationBaseManager(slot.codeId, "feed");
        view = TTAdNative.adView(context, v -> {
            if (listener != null) listener.onAdShow();
        }, v -> {
            if (listener != null) listener.onAdClick();
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public View getAdView() {
        return view;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (listener != null) listener.onRenderSuccess(view, slot.width, slot.height, manager.isExpress());
    }

    // There is no ad platform to report to.
    public void uploadDislikeEvent(String event) {
    }

    public void destroy() {
        listener = null;
        manager.destroy();
    }
}
