/*
 * Builds the user agreement page from three nested composable lambdas: body passes textList to
 * CommonPageBody, and textList puts text into a LazyColumn as its only item. Each outer lambda
 * reads the inner property when it runs, not when it is created. So reassigning text or textList
 * changes what the page shows on its next composition. The object holds no other state.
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

object YhxyActivityComposables {
    // User agreement text shown as the single item of the page's list
    internal var text: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text =
                    "\"数智之桥\"用户协议\n" +
                        "发布日期：2024年6月3日\n" +
                        "更新日期：2024年6月3日\n" +
                        "欢迎您使用“数智之桥”（以下简称“本软件”或“本服务”）。" +
                        "作为“数智之桥”软件的运营者，样例软件工作室，我们高度重视用户的隐私，" +
                        "并将按照法律法规的规定，保护您的个人信息及隐私安全。\n" +
                        "我们希望通过本用户协议向您说明，在使用我们的服务时，我们如何收集、使用、存储和提供这些信息；" +
                        "以及我们为您提供的访问、更新、控制和保护这些信息的方式。本用户协议和您所使用的软件服务息息相关，希望您在使用本软件前仔细阅读，" +
                        "并做出您认为适当的选择。\n请特别注意，您使用或访问我们的应用程序或我们的服务，即表示您同意我们按照本《用户协议》收集、使用、储存和共享您的相关信息。" +
                        "如果您不同意本用户协议内容，将可能导致本软件无法正常运行，或无法完整体验软件中的各项设定。" +
                        "如您在弹窗页面选择“同意”，即表示您充分理解并同意本用户协议的全部内容。\n" +
                        "1. 适用范围\n(a) 在您使用本应用时，您可能需要提供根据app要求的个人注册信息；\n" +
                        "(b) 在您使用本应用网络服务，本应用自动接收并记录您的设备信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、" +
                        "软硬件特征信息及您需求的网页记录等数据；\n(c) 本应用通过合法途径从商业伙伴处取得的用户个人数据。\n2. 信息使用\n(a)本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人登录信息。" +
                        " \n(b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，" +
                        "一经发现，本应用有权立即终止与该用户的用户协议。\n(c) 为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，" +
                        "或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。\n" +
                        "3. 信息披露\n在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
                        "(a) 未经您事先同意，我们不会向第三方披露；\n(b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                        "(c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                        "(d) 如您出现违反中国有关法律、法规或者本应用用户协议或相关规则的情况，需要向第三方披露；\n" +
                        "(e) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
                        "4. 信息存储和交换\n本软件不会以任何方式将您的个人数据上传至服务器。\n\n" +
                        "5.本用户协议的变更\n（a） 如果我们决定更改用户协议，我们将在网站上以及我们认为合适的地方公布本政策中的这些更改，以便您了解我们如何收集和使用您的个人信息，" +
                        "谁可以访问您的个人信息，以及我们将在什么情况下披露您的个人信息。\n" +
                        "（b） 我们保留随时修改本政策的权利，因此请您经常查看。如果本政策发生重大变化，我们将通过该网站通知您。\n\n" +
                        "样例软件工作室\n手机号：10000000000\n邮箱：contact@mail.example\n2024年6月3日\n",
                color = Color.White,
                fontSize = 16.sp,
            )
        }

    /**
     * fillMaxSize comes before padding, so the list takes the whole area and its content sits 20dp
     * in from every edge. The vertical scrollable modifier gets its own ScrollState from
     * rememberScrollState. That state is kept across recompositions and is separate from the list
     * state LazyColumn creates for itself.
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
                // The whole agreement is one Text, so the lazy list treats it as a single item. It
                // is measured and composed in one piece rather than paragraph by paragraph, and
                // the list scrolls through it as one tall element.
                item(content = text)
            }
        }

    /**
     * This is the page's entry point. It reads textList at call time, so a textList replaced
     * before composition is what CommonPageBody receives.
     */
    internal var body: @Composable () -> Unit =
        {
            CommonPageBody(textList)
        }
}
