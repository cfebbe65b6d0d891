/*
 * Loads a full-screen video ad and plays it as soon as it loads and reports ready, so there is no
 * separate show step. load sends the request. onFullScreenVideoAdLoad stores the ad, attaches the
 * interaction listener and shows the ad on MainActivity. On onAdShow, the eCPM is turned into a
 * per-impression price and reported through appVM.upAdInfo. The ad and its eCPM live in singleton
 * fields, so each load replaces them and destroy acts on the most recent ad.
 */
package com.dalviren.mathfunland.gg

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.dalviren.mathfunland.MainActivity
import com.dalviren.mathfunland.appVM
import com.dalviren.mathfunland.gg.utils.TTAdManagerUtil

object ShowTablePlaqueAd {

    /**
     * Set by the cache overload that takes an ad and by the load callback; only destroy reads it.
     */
    private var mTTFullScreenVideoAd : TTFullScreenVideoAd? = null
    /**
     * Overwritten on each show and used only inside that same onAdShow call.
     */
    private var showEcpm : MediationAdEcpmInfo? = null

    /**
     * Before any load the field is null and the call is skipped.
     */
    fun destroy(){
        mTTFullScreenVideoAd?.mediationManager?.destroy()
    }

    /**
     * ctx is captured by the listener both for the report and for the show call, which casts it to
     * MainActivity, so it must be that activity.
     */
    fun load(ctx : Context) {
        val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId("")
                .setOrientation(TTAdConstant.VERTICAL)
                .build()
        //请求广告，调用插屏广告异步请求接口
        TTAdManagerUtil.get()?.createAdNative(ctx)?.loadFullScreenVideoAd(
                adSlot,
                object : TTAdNative.FullScreenVideoAdListener {
                    // A load error is only logged; nothing is shown or reported for this request.
                    override fun onError(code: Int, message: String) {
                        Log.d("ShowTablePlaqueAd", "InterstitialFull onError code = $code msg = $message")
                    }

                    // The no-argument overload only logs; the ad is stored by the overload that
                    // receives it.
                    override fun onFullScreenVideoCached() {
                        Log.d("ShowTablePlaqueAd", "InterstitialFull onFullScreenVideoCached")
                    }

                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                        Log.d("ShowTablePlaqueAd", "InterstitialFull onFullScreenVideoCached")
                        mTTFullScreenVideoAd = ad
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                        Log.d("ShowTablePlaqueAd", "InterstitialFull onFullScreenVideoLoaded")
                        mTTFullScreenVideoAd = ad
                        // Only a ready ad gets a listener and is shown. Otherwise it is logged,
                        // and the ad stays stored for destroy.
                        if(ad.mediationManager.isReady){
                            // The listener is attached before the show call at the end of this
                            // branch, so onAdShow for this display is observed.
                            ad.setFullScreenVideoAdInteractionListener(object :
                                    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                                override fun onAdShow() {
                                    Log.d("ShowTablePlaqueAd", "InterstitialFull onAdShow")
                                    // Reads from the callback's ad parameter rather than the
                                    // field, so the eCPM belongs to the ad being shown.
                                    showEcpm = ad.mediationManager?.showEcpm
                                    showEcpm?.let {
                                        // Example: eCPM 800 gives 800 / 1000 = 0.8, while 0 or a
                                        // negative eCPM gives 0.0. Unlike the rewarded flow there
                                        // is no validity flag, and the report below is sent either
                                        // way.
                                        val price = if(it.ecpm.toDouble() > 0.0 ){ (it.ecpm.toDouble()/1000) }else{ 0.0 }
                                        // Tagged "TablePlaqueAD" so these reports can be told
                                        // apart from the rewarded ones.
                                        appVM.upAdInfo(ctx, it,price,"TablePlaqueAD")
                                        Log.e("xxx","EcpmInfo: \n" +
                                                "SdkName: ${it.sdkName},\n" +
                                                "SdkName: ${it.sdkName},\n" +
                                                "SdkName: ${it.sdkName},\n" +
                                                "CustomSdkName: ${it.customSdkName},\n" +
                                                "SlotId: ${it.slotId},\n" +
                                                "Ecpm: ${it.ecpm},\n" +
                                                "ReqBiddingType: ${it.reqBiddingType},\n" +
                                                "ErrorMsg: ${it.errorMsg},\n" +
                                                "RequestId: ${it.requestId},\n" +
                                                "RitType: ${it.ritType},\n" +
                                                "AbTestId: ${it.abTestId},\n" +
                                                "ScenarioId: ${it.scenarioId},\n" +
                                                "SegmentId: ${it.segmentId},\n" +
                                                "Channel: ${it.channel},\n" +
                                                "SubChannel: ${it.subChannel},\n" +
                                                "customData: ${it.customData}")
                                    }
                                }

                                override fun onAdVideoBarClick() {
                                    Log.d("ShowTablePlaqueAd", "InterstitialFull onAdVideoBarClick")
                                }

                                // Closing only logs, because this ad has no caller callback to
                                // notify.
                                override fun onAdClose() {
                                    Log.d("ShowTablePlaqueAd", "InterstitialFull onAdClose")
                                }

                                override fun onVideoComplete() {
                                    Log.d("ShowTablePlaqueAd", "InterstitialFull onVideoComplete")
                                }

                                override fun onSkippedVideo() {
                                    Log.d("ShowTablePlaqueAd", "InterstitialFull onSkippedVideo")
                                }
                            })

                            //在获取到广告后展示
                            ad.showFullScreenVideoAd(ctx as MainActivity)
                        }else {
                            Log.i("ShowTablePlaqueAd", "video is not ready")
                        }
                    }
                },
        )
    }
}
