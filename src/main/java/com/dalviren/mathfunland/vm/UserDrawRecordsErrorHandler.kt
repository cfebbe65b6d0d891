/*
 * Failure handler for the withdrawal record request that logs the error message and does nothing
 * else.
 */
package com.dalviren.mathfunland.vm

import com.drake.net.scope.AndroidScope

import android.util.Log

internal object UserDrawRecordsErrorHandler : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, throwable: Throwable) {
        Log.e("用户提现记录", "onFailure" + throwable.message)
    }
}
