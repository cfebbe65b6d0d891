// Stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd: showing it covers the activity, plays through and rewards (the reward is valid unless the system property ads.rewardValid is "false"); a click on the cover closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    private final MediationBaseManager manager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        manager = new MediationBaseManager(slot.codeId, "reward_video");
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdNative.cover(activity, () -> {
            if (listener != null) listener.onAdClose();
        });
        if (listener == null) return;
        listener.onAdShow();
        listener.onVideoComplete();
        // The slot sets no reward name or amount; the whole video was watched, so all of the reward is proposed.
        Bundle extra = new Bundle();
        extra.putString(MediationConstant.KEY_REWARD_NAME, "");
        extra.putInt(MediationConstant.KEY_REWARD_AMOUNT, 0);
        extra.putFloat(MediationConstant.KEY_REWARD_PROPOSE, 1f);
        boolean valid = !"false".equals(System.getProperty("ads.rewardValid"));
        listener.onRewardVerify(valid, 0, "", 0, "");
        listener.onRewardArrived(valid, 0, extra);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
