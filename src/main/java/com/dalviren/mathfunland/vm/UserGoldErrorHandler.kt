/*
 * Failure handler for the remaining-gold request that only logs the error message.
 */
package com.dalviren.mathfunland.vm

import com.drake.net.scope.AndroidScope

import android.util.Log

internal object UserGoldErrorHandler : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, throwable: Throwable) {
        Log.e("获取用户剩余金币", "onFailure,," + throwable.message)
    }
}
