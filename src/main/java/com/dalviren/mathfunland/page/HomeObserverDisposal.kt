/*
 * On dispose, removes the lifecycle observer from its owner, so the observer gets no further
 * events after the effect leaves composition.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class HomeObserverDisposal(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
