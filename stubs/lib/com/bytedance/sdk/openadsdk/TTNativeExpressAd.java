// Stand-in for the Pangle (CSJ) ad SDK's TTNativeExpressAd (banner): its view is a plain View, shown when first attached to a window.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final MediationBaseManager manager;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        manager = new MediationBaseManager(slot.codeId, "banner");
        view = TTAdNative.adView(context, v -> {
            if (listener != null) listener.onAdShow(v, 0);
        }, v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    // The plain view has no dislike button, so the callback never fires.
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        if (listener != null) listener.onRenderSuccess(view, slot.width, slot.height);
    }

    public void destroy() {
        listener = null;
        manager.destroy();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
