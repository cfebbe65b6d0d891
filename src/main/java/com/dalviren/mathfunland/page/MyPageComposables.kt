/*
 * Stores the personal center page header as one composable lambda created at object
 * initialization; calling it forwards the title 个人中心 and isAllowBack = true to CommonPageHead.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dalviren.mathfunland.common.CommonPageHead

/**
 * 个人中心页用到的可组合单例：页头
 */
object MyPageComposables {
    internal val head: @Composable () -> Unit = composableLambdaInstance(
        -2052937581,
        false,
        @Composable {
            CommonPageHead(title = "个人中心", isAllowBack = true)
        },
    ) as @Composable () -> Unit
}
