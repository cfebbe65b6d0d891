/*
 * When the effect leaves composition, this destroys whichever banner ad the shared state holds at
 * that moment, and does nothing when the state is null.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class TpBannerAdDisposal(
    private val bannerAd: MutableState<TTNativeExpressAd?>,
) : DisposableEffectResult {
    override fun dispose() {
        bannerAd.value?.destroy()
    }
}
