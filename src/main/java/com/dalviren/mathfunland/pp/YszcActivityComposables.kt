/*
 * Builds the privacy policy page from three composable properties. body places textList inside
 * CommonPageBody, textList lays out a full-size LazyColumn, and that column's only item draws
 * text. Because these are vars that are read when composed, reassigning text or textList before
 * the page composes changes what appears.
 */
package com.dalviren.mathfunland.pp

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalviren.mathfunland.common.CommonPageBody

object YszcActivityComposables {
    // Privacy policy text shown as the single item of the page's list
    internal var text: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text =
                    "\"数智之桥\"隐私政策\n" +
                        "发布日期：2024年6月3日\n" +
                        "我们重视您的隐私。为向您提供答题、奖励与提现服务，我们会在您同意后收集您的微信昵称、头像与设备信息，" +
                        "仅用于登录、发放奖励和提现，不会向无关第三方提供、出售或分享。\n" +
                        "您可以随时联系我们查询、更正或删除您的个人信息。\n\n" +
                        "样例软件工作室\n邮箱：contact@mail.example\n",
                color = Color.White,
                fontSize = 16.sp,
            )
        }

    /**
     * The column fills the page, gets its own scroll state through scrollable, and then insets its
     * content by 20dp on every side.
     */
    internal var textList: @Composable () -> Unit =
        {
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .scrollable(rememberScrollState(), Orientation.Vertical)
                        .padding(20.dp),
            ) {
                item(content = text)
            }
        }

    internal var body: @Composable () -> Unit =
        {
            CommonPageBody(textList)
        }
}
