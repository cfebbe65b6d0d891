/*
 * Stores the withdrawal record page header as one composable lambda created at object
 * initialization, so repeated reads return the same instance.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dalviren.mathfunland.common.CommonPageHead

/**
 * 提现记录页用到的可组合单例：页头
 */
object WithDrawRecordPageComposables {
    internal val head: @Composable () -> Unit = composableLambdaInstance(
        -2108028685,
        false,
        @Composable {
            // Forwards the title 提现记录 and isAllowBack = true to CommonPageHead.
            CommonPageHead(title = "提现记录", isAllowBack = true)
        },
    ) as @Composable () -> Unit
}
