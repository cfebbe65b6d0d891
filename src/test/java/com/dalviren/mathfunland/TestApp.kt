package com.dalviren.mathfunland

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.dalviren.mathfunland.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// The app's server replacement, started once and reached through the net.host setting.
object TestApp {
    /**
     * Lazy, so the server starts and net.host is set on first access. Tests touch it before the
     * app's first request.
     */
    val server: AppServer by lazy { AppServer.start().also { System.setProperty("net.host", it.baseUrl()) } }
}

val hasNoText = SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config }

fun ComposeTestRule.shows(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

fun ComposeTestRule.waitForText(text: String, timeout: Long = 5000) = waitUntil(timeout) { shows(text) }

// The class name of the activity the app started last.
fun nextStarted(): String? =
    shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity?.component?.className

// Runs the main looper until cond holds (network answers come back from other threads).
fun awaitMain(timeout: Long = 5000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeout
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeout ms" }
        // The looper is run before the sleep, so answers already queued are handled at once.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

// Plays the WeChat app's part: answers the started WXEntryActivity with an auth code.
fun ComposeTestRule.playWeChat(code: String): WXEntryActivity {
    // Takes the intent the login page started, the same one nextStarted would return.
    val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    val wx = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    // An errCode of 0 is a successful answer; only the code changes from test to test.
    wx.onResp(SendAuth.Resp().apply { this.code = code; errCode = 0 })
    return wx
}

// From a first start: agree to the policies, tick the consent, sign in with WeChat, reach home.
fun ComposeTestRule.signIn(code: String = "tester") {
    TestApp.server
    waitForText("微信登录")
    // The consent dialog shows only on a first start.
    if (shows("同意")) onNodeWithText("同意").performClick()
    onNode(hasClickAction() and hasNoText).performClick()
    onNodeWithText("微信登录").performClick()
    playWeChat(code)
    waitForText("正确")
}
