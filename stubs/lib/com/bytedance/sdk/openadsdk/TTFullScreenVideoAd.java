// Stand-in for the Pangle (CSJ) ad SDK's TTFullScreenVideoAd: showing it covers the activity and plays through; a click on the cover closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        manager = new MediationBaseManager(slot.codeId, "full_screen_video");
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTAdNative.cover(activity, () -> {
            if (listener != null) listener.onAdClose();
        });
        // Show and completion are reported at once, with no playback; the real SDK reports them as
        // its video plays.
        if (listener == null) return;
        listener.onAdShow();
        listener.onVideoComplete();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
