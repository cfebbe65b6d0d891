/*
 * On dispose, destroys the feed ad held in shared state, and does nothing when the state holds
 * null.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.openadsdk.TTFeedAd

class InformationFlowAdDisposal(
    private val mTTFeedAd: MutableState<TTFeedAd?>,
) : DisposableEffectResult {
    override fun dispose() {
        mTTFeedAd.value?.destroy()
    }
}
