/*
 * Receives feed ad load results. Errors are only logged. On success the first ad is stored in
 * shared state and a dislike event is uploaded. If the mediation manager reports an express ad, an
 * InformationFlowAdRenderListener for the container is attached before rendering starts.
 */
package com.dalviren.mathfunland.page

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

class InformationFlowAdLoadListener(
    private val mTTFeedAd: MutableState<TTFeedAd?>,
    private val ctx: Context,
    private val container: FrameLayout,
) : TTAdNative.FeedAdListener {
    override fun onError(code: Int, message: String) {
        Log.d("InformationFlowAD", "feed load fail, errCode: $code, errMsg: $message")
    }

    override fun onFeedAdLoad(ads: List<TTFeedAd>) {
        if (ads.isNotEmpty()) {
            Log.d("InformationFlowAD", "feed load success")
            // Only the first ad is kept, and it replaces any previous value in the shared state.
            mTTFeedAd.value = ads[0]
            mTTFeedAd.value?.uploadDislikeEvent("mediation_dislike_event")
            val checkAd = mTTFeedAd.value
            if (checkAd?.mediationManager != null) {
                // Ads without a mediation manager, or not marked express, stay stored but are
                // never rendered here.
                if (mTTFeedAd.value?.mediationManager?.isExpress == true) {
                    // The listener is attached before render() so it is in place when the render
                    // outcome arrives.
                    mTTFeedAd.value?.setExpressRenderListener(
                        InformationFlowAdRenderListener(
                            mTTFeedAd, ctx, container
                        )
                    )
                    mTTFeedAd.value?.render()
                }
            }

        } else {
            Log.d("InformationFlowAD", "feed load success, but list is null")
        }
    }
}
