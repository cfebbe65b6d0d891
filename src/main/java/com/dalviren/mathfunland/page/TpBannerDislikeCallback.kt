/*
 * Receives the dislike-dialog events of a banner ad and only logs them, so showing, cancelling or
 * picking an option changes no state here.
 */
package com.dalviren.mathfunland.page

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdDislike

class TpBannerDislikeCallback : TTAdDislike.DislikeInteractionCallback {
    override fun onCancel() {
        Log.d("TpBanner", "banner dislike cancel")
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        Log.d("TpBanner", "banner dislike closed,,,,,$position,$value,$enforce")
    }

    override fun onShow() {
        Log.d("TpBanner", "banner dislike show")
    }
}
