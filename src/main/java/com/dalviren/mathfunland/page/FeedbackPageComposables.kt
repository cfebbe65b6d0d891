/*
 * Supplies two composable lambdas for the feedback page. Each is built once when the object
 * initializes, and every read of the field returns that same lambda.
 */
package com.dalviren.mathfunland.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dalviren.mathfunland.common.CommonPageHead
import com.dalviren.mathfunland.ui.theme.Black255

/**
 * 反馈页用到的可组合单例：页头与输入提示
 */
object FeedbackPageComposables {
    internal val head: @Composable () -> Unit = composableLambdaInstance(
        -147341197,
        false,
        @Composable {
            // Calls CommonPageHead with the title 反馈 and isAllowBack set to true.
            CommonPageHead("反馈", isAllowBack = true)
        }
    ) as @Composable () -> Unit
    internal val placeholder: @Composable () -> Unit = composableLambdaInstance(
        -2112282057,
        false,
        @Composable {
            // Draws the prompt 请填写您的反馈 in the theme colour Black255.
            Text(
                text = "请填写您的反馈",
                color = Black255,
            )
        },
    ) as @Composable () -> Unit
}
