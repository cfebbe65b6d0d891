package com.dalviren.mathfunland.page

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LoginPageLoginPageInvokeInlinedOnDisposeClosure6x1 (
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LoginPageLoginPageObserverClosure6x1
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        observer.loginReceiver?.cancel()
    }
}
