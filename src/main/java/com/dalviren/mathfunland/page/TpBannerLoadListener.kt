/*
 * Takes banner load results from the ad SDK and keeps the first ad in the shared bannerAd state.
 * Once mediation reports that ad ready, it wires the ad's callbacks and mounts its view in
 * container. Load errors are only logged.
 */
package com.dalviren.mathfunland.page

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dalviren.mathfunland.MainActivity

class TpBannerLoadListener(
    private val activity: Context,
    private val container: FrameLayout,
    private val bannerAd: MutableState<TTNativeExpressAd?>,
    private val ctx: Context,
) : TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, message: String?) {
        Log.e("TpBanner", "banner load fail: $code, $message")
    }

    override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>?) {
        if (list == null) {
            return
        }
        Log.e("TpBanner", "banner load success: ${list.size}")
        if (list.size > 0) {
            // The ad is stored before the readiness check, so TpBannerAdDisposal still destroys it
            // even if it is never shown.
            bannerAd.value = list[0]
            if (bannerAd.value?.mediationManager?.isReady == true) {
                bannerAd.value
                    ?.setExpressInteractionListener(
                        TpBannerExpressInteractionListener(
                            bannerAd, ctx
                        )
                    )
                // activity must be a MainActivity, because any other Context makes this cast
                // throw.
                bannerAd.value?.setDislikeCallback(
                    activity as MainActivity,
                    TpBannerDislikeCallback()
                )
                // Clearing first keeps a repeat load from stacking a second banner view in the
                // container.
                container.removeAllViews()
                container.addView(bannerAd.value?.expressAdView)

            }
        }
    }
}
