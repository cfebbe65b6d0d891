/*
 * When the effect leaves composition, this detaches the observer from its owner's lifecycle, so it
 * stops receiving events for a screen that is no longer shown.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class WithdrawObserverDisposal(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
