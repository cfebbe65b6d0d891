/*
 * Reads the reward name, amount and propose value from a reward Bundle. With a null bundle they
 * fall back to null, 0 and 0f.
 */
package com.dalviren.mathfunland.gg

import android.os.Bundle
import com.bytedance.sdk.openadsdk.mediation.MediationConstant

//激励视频奖励信息
class RewardBundleModel(bundle: Bundle?) {
    val rewardName: String? = bundle?.getString(MediationConstant.KEY_REWARD_NAME)
    val rewardAmount: Int = bundle?.getInt(MediationConstant.KEY_REWARD_AMOUNT) ?: 0
    val rewardPropose: Float = bundle?.getFloat(MediationConstant.KEY_REWARD_PROPOSE) ?: 0f
}
