/*
 * Stores the withdrawal page header as one composable lambda created at object initialization, so
 * repeated reads return the same instance.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dalviren.mathfunland.common.CommonPageHead

/**
 * 提现页用到的可组合单例：页头
 */
object WithdrawPageComposables {
    internal val head: @Composable () -> Unit = composableLambdaInstance(
        -1479601325,
        false,
        @Composable {
            // Forwards the title 提现 and isAllowBack = true to CommonPageHead.
            CommonPageHead(title = "提现", isAllowBack = true)
        },
    ) as @Composable () -> Unit
}
