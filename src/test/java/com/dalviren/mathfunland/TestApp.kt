package com.dalviren.mathfunland

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import appserver.AppServer
import com.dalviren.mathfunland.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

// The app's server replacement, started once and reached through the net.host setting.
object TestApp {
    val server: AppServer by lazy { AppServer.start().also { System.setProperty("net.host", it.baseUrl()) } }
}

val hasNoText = SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config }

fun MainRule.shows(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

fun MainRule.waitForText(text: String, timeout: Long = 5000) = waitUntil(timeout) { shows(text) }

// Plays the WeChat app's part: answers the started WXEntryActivity with an auth code.
fun MainRule.playWeChat(code: String): WXEntryActivity {
    val intent = shadowOf(activity).nextStartedActivity
    val wx = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    wx.onResp(SendAuth.Resp().apply { this.code = code; errCode = 0 })
    return wx
}

// From a first start: agree to the policies, tick the consent, sign in with WeChat, reach home.
fun MainRule.signIn(code: String = "tester") {
    TestApp.server
    waitForText("微信登录")
    if (shows("同意")) onNodeWithText("同意").performClick()
    onNode(hasClickAction() and hasNoText).performClick()
    onNodeWithText("微信登录").performClick()
    playWeChat(code)
    waitForText("正确")
}
