/*
 * Loads one rewarded video ad through the ad SDK, keeps it in object-level fields, and plays it
 * later on MainActivity. load sends the request. When the loaded ad reports ready, load attaches
 * an interaction listener. That listener records the eCPM at onAdShow. At onRewardArrived it uses
 * that eCPM to work out a per-impression price, pays the caller through rewardCoinCallBack and
 * reports to appVM.upAdInfo. show only plays something after a load callback has stored an ad, and
 * destroy releases the mediation resources of the stored ad. Because the state lives in a
 * singleton, each later load overwrites the stored ad.
 */
package com.dalviren.mathfunland.gg

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.dalviren.mathfunland.MainActivity
import com.dalviren.mathfunland.appVM
import com.dalviren.mathfunland.gg.utils.TTAdManagerUtil

object ShowRewardVideoAd {

    /**
     * Set by either onRewardVideoCached(ad) or onRewardVideoAdLoad, whichever fires, and null
     * until one of them does.
     */
    private var mTTRewardVideoAd : TTRewardVideoAd? = null
    /**
     * Captured at show time and read in onRewardArrived, so a reward that arrives before any
     * onAdShow neither pays nor reports anything.
     */
    private var showEcpm : MediationAdEcpmInfo? = null

    /**
     * rewardCoinCallBack gets the price only for a valid reward with a positive eCPM, and
     * onFinishCallBack runs on close. Both closures are captured by the listeners of this load.
     */
    fun load(ctx : Context,rewardCoinCallBack: (Double) -> Unit,onFinishCallBack: () -> Unit){
        val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId("")
                .setOrientation(TTAdConstant.VERTICAL)
                .build()
        //请求广告，加载完成且就绪后注册激励视频交互回调
        TTAdManagerUtil.get()?.createAdNative(ctx)?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            // The no-argument cache overload does nothing; the ad reference comes from the
            // overload below.
            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                Log.e("show","穿山甲激励VideoCached")
                mTTRewardVideoAd = ad
            }

            // A load error is only logged and no caller callback runs, so onFinishCallBack is not
            // invoked for this load.
            override fun onError(code: Int, message: String?) {
                Log.e("show","穿山甲激励onError${message}")
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                Log.e("show","穿山甲激励AdLoad")
                mTTRewardVideoAd = ad

                // Listeners are attached only when mediation reports ready. Otherwise the ad is
                // still stored, but none of the caller's callbacks are wired to it.
                if(mTTRewardVideoAd?.mediationManager?.isReady == true){
                    mTTRewardVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener{
                        // Closing is the only path here that calls onFinishCallBack.
                        override fun onAdClose() {
                            Log.e("show","穿山甲onAdClose")
                            onFinishCallBack()
                        }

                        override fun onAdShow() {
                            Log.e("show","穿山甲onAdShow")
                            // Read at show time so that the reward handler prices by the eCPM of
                            // the ad that was actually shown.
                            showEcpm = mTTRewardVideoAd?.mediationManager?.showEcpm
                        }

                        override fun onAdVideoBarClick() {
                            Log.e("show","穿山甲onAdVideoBarClick")
                        }

                        override fun onRewardArrived(
                            isValid: Boolean,
                            rewardType: Int,
                            extraInfo: Bundle?
                        ) {
                            // Wraps the extra Bundle only for the log below; none of its values
                            // affect the price or the report.
                            val rewardBundleModel = RewardBundleModel(extraInfo)

                            Log.e(
                                "xxx",
                                "Callback --> rewardVideoAd has onRewardArrived " +
                                        "\n奖励是否有效：" + isValid +
                                        "\n奖励类型：" + rewardType +
                                        "\n奖励名称：" + rewardBundleModel.rewardName +
                                        "\n奖励数量：" + rewardBundleModel.rewardAmount +
                                        "\n建议奖励百分比：" + rewardBundleModel.rewardPropose
                            )

                            showEcpm?.let {spREcpmInfo ->
                                // ecpm 按千次展示计价，换算为单次价格；仅在奖励有效且价格为正时发放奖励
                                val price: Double
                                // Example: eCPM 1500 with isValid true gives price 1500 / 1000 =
                                // 1.5, which is passed to rewardCoinCallBack. An invalid reward or
                                // an eCPM of 0 gives 0.0 and skips the callback.
                                if(isValid && spREcpmInfo.ecpm.toDouble() > 0.0 ){
                                    price = spREcpmInfo.ecpm.toDouble()/1000
                                    rewardCoinCallBack.invoke(price)
                                    Log.e("xxx", "onRewardArrived---price: $price")
                                }else{
                                    price = 0.0
                                }

                                // The report is sent even when price is 0.0, so every arrived
                                // reward with a captured eCPM reaches appVM under the tag
                                // "RewardVideoAD".
                                appVM.upAdInfo(ctx, spREcpmInfo,price,"RewardVideoAD")
                                Log.e("xxx","EcpmInfo: \n" +
                                        "SdkName: ${spREcpmInfo.sdkName},\n" +
                                        "SdkName: ${spREcpmInfo.sdkName},\n" +
                                        "SdkName: ${spREcpmInfo.sdkName},\n" +
                                        "CustomSdkName: ${spREcpmInfo.customSdkName},\n" +
                                        "SlotId: ${spREcpmInfo.slotId},\n" +
                                        "Ecpm: ${spREcpmInfo.ecpm},\n" +
                                        "ReqBiddingType: ${spREcpmInfo.reqBiddingType},\n" +
                                        "ErrorMsg: ${spREcpmInfo.errorMsg},\n" +
                                        "RequestId: ${spREcpmInfo.requestId},\n" +
                                        "RitType: ${spREcpmInfo.ritType},\n" +
                                        "AbTestId: ${spREcpmInfo.abTestId},\n" +
                                        "ScenarioId: ${spREcpmInfo.scenarioId},\n" +
                                        "SegmentId: ${spREcpmInfo.segmentId},\n" +
                                        "Channel: ${spREcpmInfo.channel},\n" +
                                        "SubChannel: ${spREcpmInfo.subChannel},\n" +
                                        "customData: ${spREcpmInfo.customData}")
                            }


                        }

                        override fun onRewardVerify(
                            p0: Boolean,
                            p1: Int,
                            p2: String?,
                            p3: Int,
                            p4: String?
                        ) {
                            Log.e("show","穿山甲onRewardVerify")
                        }

                        override fun onSkippedVideo() {
                            Log.e("show","穿山甲onSkippedVideo")
                        }

                        override fun onVideoComplete() {
                            Log.e("show","穿山甲onVideoComplete")
                        }

                        override fun onVideoError() {
                            Log.e("show","穿山甲onVideoError")
                        }
                    })
                }
            }
        })

    }

    /**
     * Casts ctx to MainActivity, so any other Context throws ClassCastException. With no stored
     * ad, the call is skipped.
     */
    fun show(ctx : Context){
        mTTRewardVideoAd?.showRewardVideoAd(ctx as MainActivity)
    }

    /**
     * The field is not cleared here; it keeps pointing at this ad until the next load replaces it.
     */
    fun destroy(){
        mTTRewardVideoAd?.mediationManager?.destroy()
    }
}
