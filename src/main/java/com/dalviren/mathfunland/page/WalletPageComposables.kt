/*
 * Stores the wallet page header as one composable lambda created at object initialization; calling
 * it forwards the title 钱包 and isAllowBack = true to CommonPageHead.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dalviren.mathfunland.common.CommonPageHead

/**
 * 钱包页用到的可组合单例：页头
 */
object WalletPageComposables {
    internal val head: @Composable () -> Unit = composableLambdaInstance(
        930053811,
        false,
        @Composable {
            CommonPageHead(title = "钱包", isAllowBack = true)
        },
    ) as @Composable () -> Unit
}
