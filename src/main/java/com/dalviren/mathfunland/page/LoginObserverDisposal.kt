/*
 * On dispose, removes the login observer from the lifecycle and cancels its pending login-event
 * receiver if one exists, so no old receiver can still navigate.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LoginObserverDisposal (
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LoginResumeObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        observer.loginReceiver?.cancel()
    }
}
