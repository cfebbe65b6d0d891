/*
 * Holds a header lambda for the home page whose body is empty, so invoking it emits no UI.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * 首页用到的可组合单例：空内容
 */
object HomePageComposables {
    internal val head: @Composable () -> Unit = composableLambdaInstance(
        -2055265101,
        false,
        @Composable { },
    ) as @Composable () -> Unit
}
