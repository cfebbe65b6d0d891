/*
 * Loads and shows a rewarded video ad through the ByteDance open ad SDK. loadAd gets a loader from
 * the manager returned by TTAdManagerUtil and requests a preloaded ad. Its listener stores the
 * result in a shared field. showAd plays that stored ad, so it does nothing until a load or cache
 * callback has arrived.
 */
package com.dalviren.mathfunland.gg.utils

import android.app.Activity
import android.content.Context
import android.util.Log

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

object CsjRewardUtil {
    /**
     * Both the load and the cache callbacks write this field, so the later callback replaces the
     * earlier ad. It stays null until one of them arrives.
     */
    var mTTRewardVideoAd: TTRewardVideoAd? = null

    /**
     * 加载激励视频广告
     */
    fun loadAd(context: Context) {
        // 创建广告加载器
        val mTTAdNative = TTAdManagerUtil.get()?.createAdNative(context)
        val adSlot = AdSlot.Builder()
            .setCodeId("102943628")
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        // 加载广告
        mTTAdNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.e("穿山甲激励", "onError" + message)
            }

            override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd?) {
                Log.e("穿山甲激励", "穿山甲激励AdLoad")
                mTTRewardVideoAd = rewardVideoAd!!
            }

            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd?) {
                Log.e("穿山甲激励", "穿山甲激励VideoCached")
                mTTRewardVideoAd = rewardVideoAd!!
            }
        })
    }

    /**
     * 展示广告
     */
    fun showAd(activity: Activity) {
        mTTRewardVideoAd?.showRewardVideoAd(activity)
    }
}
