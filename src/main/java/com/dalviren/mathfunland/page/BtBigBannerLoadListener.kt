/*
 * Handles the big express banner load result. Failures are logged. On success the first ad becomes
 * the shared bannerAd value. If mediation reports the ad ready, an interaction listener and a
 * dislike callback go on it and its view replaces the layout's children. On show, the eCPM info is
 * logged and sent to appVM.upAdInfo. current has to be a MainActivity, because the dislike
 * callback is registered through that cast.
 */
package com.dalviren.mathfunland.page

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.MutableState

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dalviren.mathfunland.MainActivity
import com.dalviren.mathfunland.appVM

class BtBigBannerLoadListener(
    private val current: Context,
    private val layout: FrameLayout,
    private val bannerAd: MutableState<TTNativeExpressAd?>,
    private val ctx: Context
) : TTAdNative.NativeExpressAdListener {
    /**
     * Nothing else happens on error: bannerAd keeps any earlier ad and the layout is untouched.
     */
    override fun onError(code: Int, message: String?) {
        Log.e("BtBigBanner", "banner load fail: $code, $message")
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // A null list or an empty list changes nothing.
        ads?.let { list ->
            Log.e("BtBigBanner", "banner load success: ${list.size}")
            if (list.size > 0) {
                // Only the first ad is used, and it overwrites any previous value in bannerAd
                // before readiness is checked.
                bannerAd.value = list[0]
                // A missing mediation manager or an ad that is not ready leaves the ad stored but
                // unattached, with no listeners and no view in the layout.
                bannerAd.value?.mediationManager?.let {
                    // 判断广告是否已就绪
                    if (it.isReady) {
                        bannerAd.value?.setExpressInteractionListener(
                            object : TTNativeExpressAd.ExpressAdInteractionListener {
                                override fun onAdClicked(view: View?, type: Int) {
                                    Log.d("BtBigBanner", "banner clicked")
                                }

                                // Price reporting happens only here. The click, render and dislike
                                // callbacks just log or do nothing.
                                override fun onAdShow(view: View?, type: Int) {
                                    Log.d("BtBigBanner", "banner show")
                                    // showEcpm is fetched when the ad shows, and null skips
                                    // logging and reporting.
                                    bannerAd.value?.mediationManager?.showEcpm?.let {
                                        Log.e("show", "穿山甲BtBigBanner:EcpmInfo: \nEcpm:${it.ecpm.toDouble()}  \n sdkName:${it.sdkName}")
                                        // A positive ecpm is divided by 1000, so 2400 reports 2.4,
                                        // and zero or less reports 0.0. This listener uses the
                                        // same "BannerAD" label as the smaller banner.
                                        appVM.upAdInfo(ctx, it, if (it.ecpm.toDouble() > 0) it.ecpm.toDouble() / 1000 else 0.0, "BannerAD")
                                        Log.e("BtBigBanner", "EcpmInfo: " +
                                                "\nSdkName: ${it.sdkName}" +
                                                ",\nSdkName: ${it.sdkName}" +
                                                ",\nSdkName: ${it.sdkName}" +
                                                ",\nCustomSdkName: ${it.customSdkName}" +
                                                ",\nSlotId: ${it.slotId}" +
                                                ",\nEcpm: ${it.ecpm}" +
                                                ",\nReqBiddingType: ${it.reqBiddingType}" +
                                                ",\nErrorMsg: ${it.errorMsg}" +
                                                ",\nRequestId: ${it.requestId}" +
                                                ",\nRitType: ${it.ritType}" +
                                                ",\nAbTestId: ${it.abTestId}" +
                                                ",\nScenarioId: ${it.scenarioId}" +
                                                ",\nSegmentId: ${it.segmentId}" +
                                                ",\nChannel: ${it.channel}" +
                                                ",\nSubChannel: ${it.subChannel}" +
                                                ",\ncustomData: ${it.customData}")
                                    }
                                }

                                // Render results are ignored, and the ad view is added as soon as
                                // the listeners are in place.
                                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                }

                                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                }
                            }
                        )
                        // The cast of current to MainActivity throws ClassCastException for any
                        // other Context.
                        bannerAd.value?.setDislikeCallback(
                            current as MainActivity,
                            object : TTAdDislike.DislikeInteractionCallback {
                                override fun onCancel() {
                                    Log.d("BtBigBanner", "banner dislike cancel")
                                }

                                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                                    Log.d("BtBigBanner", "banner dislike closed,,,,,${position},${value},${enforce}")
                                }

                                override fun onShow() {
                                    Log.d("BtBigBanner", "banner dislike show")
                                }
                            }
                        )
                        // Removing all views first keeps a single banner in the container, and
                        // then the ad's expressAdView is added.
                        layout.removeAllViews()
                        layout.addView(bannerAd.value?.expressAdView)
                    }
                }
            }
        }
    }
}
