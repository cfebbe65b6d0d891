// Stand-in for the mediation SDK's MediationConstant: the keys of a reward's Bundle and an ad's ready status.
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    public static final String KEY_REWARD_NAME = "reward_name";
    public static final String KEY_REWARD_AMOUNT = "reward_amount";
    public static final String KEY_REWARD_PROPOSE = "reward_propose";

    public enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_NOT_READY
    }
}
