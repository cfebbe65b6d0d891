/*
 * Supplies the consent dialog's body as a single lazy list item: two notice paragraphs, a sentence
 * with tappable agreement and policy links, and a closing prompt. Link spans are added through
 * appendNormal and appendLink. A tap is matched back to a link through the annotations of that
 * same annotated string, and onLinkClick receives the matched annotation's item.
 */
package com.dalviren.mathfunland.pp

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class PPDialogContent(
    private val onLinkClick: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Text(
                text = "请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：",
                color = Color.Black,
                fontSize = 12.sp
            )

            Text(
                text = "为了向你提供的通信、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。",
                color = Color.Black,
                fontSize = 12.sp
            )

            // The tag strings passed to appendLink here are the same ones that onClick looks up
            // below, so renaming one side alone stops that link from responding.
            val annotatedString = buildAnnotatedString {
                appendNormal("阅读并同意")
                appendLink("《用户协议》", "service_agreement", onLinkClick)
                appendNormal("、")
                appendLink("《隐私政策》", "privacy_policy", onLinkClick)
                appendNormal("了解详细信息。")
            }

            // A tap at offset queries annotations whose range covers that single character. A tap
            // outside every link gets empty lists, so no callback runs.
            ClickableText(
                text = annotatedString,
                modifier = Modifier.padding(top = 8.dp),
                onClick = { offset ->
                    // 处理用户协议点击
                    annotatedString.getStringAnnotations("service_agreement", offset, offset)
                        .firstOrNull()?.let {
                            onLinkClick(it.item)
                        }
                    // 处理隐私政策点击
                    annotatedString.getStringAnnotations("privacy_policy", offset, offset)
                        .firstOrNull()?.let {
                            onLinkClick(it.item)
                        }
                    // 处理权限规则点击
                    annotatedString.getStringAnnotations("permission_rules", offset, offset)
                        .firstOrNull()?.let {
                            onLinkClick(it.item)
                        }
                }
            )

            Text(
                text = "请点击“同意”开始接受我们的服务。",
                color = Color.Black,
                fontSize = 14.sp
            )
        }
    }

}
