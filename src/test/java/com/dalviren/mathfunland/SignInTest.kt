/*
 * Robolectric UI tests that drive MainActivity from a first start through the consent dialog, the
 * two policy pages, the double back press that exits, and WeChat sign-in. Screens are found by
 * their Chinese texts. The current page is read from the shared mNavController, and stored state
 * is read back through the vm getters. Sign-in relies on the TestApp helpers: the login click
 * starts WXEntryActivity, and playWeChat or nextStarted then takes that start from Robolectric's
 * started-activity queue. Each start can be read only once, so these calls must follow the click.
 */
package com.dalviren.mathfunland

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dalviren.mathfunland.pp.YhxyActivity
import com.dalviren.mathfunland.pp.YszcActivity
import com.dalviren.mathfunland.vm.getIsAgreeYszc
import com.dalviren.mathfunland.vm.getIsFirstOpenApp
import com.dalviren.mathfunland.vm.getUserInfo
import com.dalviren.mathfunland.vm.setUserInfo
import com.dalviren.mathfunland.vm.spGetIsAutoLogin
import com.dalviren.mathfunland.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {
    /**
     * Launches MainActivity before each test; the tests expect each run to begin as a first start,
     * with the consent dialog up.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()


    // Clicks the part of a text (e.g. a link inside an annotated string) where it is drawn.
    private fun clickPart(text: String, part: String) {
        val node = rule.onNodeWithText(text, substring = true)
        val layout = mutableListOf<TextLayoutResult>()
        // Runs the node's GetTextLayoutResult action, which fills the list with the text's layout.
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        // Takes the box of the character after the part's first one, which here is the first
        // letter inside 《》. A part that is not found gives index -1 + 1 = 0, so the tap falls on
        // the text's first character instead of failing.
        val box: Rect = layout[0].getBoundingBox(layout[0].layoutInput.text.indexOf(part) + 1)
        // box.center is in the node's own coordinates, as performTouchInput expects.
        node.performTouchInput { click(box.center) }
    }

    @Test
    fun firstStartShowsTheConsentDialogOverTheLoginPage() {
        rule.waitForText("用户协议和隐私政策")
        rule.onNodeWithText("用户协议和隐私政策").assertIsDisplayed()
        // The login page is only checked to exist, since the dialog covers it.
        rule.onNodeWithText("微信登录").assertExists()
    }

    @Test
    fun launchDefaultsAutoLoginAndASecondBackWithinTwoSecondsExits() {
        rule.waitForText("微信登录")
        assertEquals("login", mNavController.currentDestination?.route)
        assertEquals("false", spGetIsAutoLogin(rule.activity))
        // The first back press only shows the toast; the second, right after it, finishes the
        // activity.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(rule.activity.isFinishing)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun agreeingStoresTheConsentAndStartsTheAdSdk() {
        rule.waitForText("同意")
        rule.onNodeWithText("同意").performClick()
        // Waits for the dialog to close before reading the stored first-open flag.
        rule.waitUntil { !rule.shows("用户协议和隐私政策") }
        assertFalse(getIsFirstOpenApp(rule.activity))
        // With the TTAdSdk stub, this is true only after init and then start succeeded.
        assertTrue(TTAdSdk.isInitSuccess())
    }

    @Test
    fun dialogLinksOpenThePoliciesAndRejectingFinishes() {
        rule.waitForText("用户协议和隐私政策")
        clickPart("了解详细信息", "《用户协议》")
        // nextStarted removes the start it reads, so the second check sees only the privacy page's
        // start.
        assertEquals(YhxyActivity::class.java.name, nextStarted())
        clickPart("了解详细信息", "《隐私政策》")
        assertEquals(YszcActivity::class.java.name, nextStarted())
        rule.onNodeWithText("暂不使用").performClick()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun agreementAndPrivacyPagesShowTheirTextAndGoBack() {
        for ((page, title) in listOf(YhxyActivity::class.java to "用户协议", YszcActivity::class.java to "隐私政策")) {
            // Builds the page as a second activity beside the rule's MainActivity; setup takes it
            // up to resumed.
            val controller = Robolectric.buildActivity(page).setup()
            rule.onNodeWithText(title).assertIsDisplayed()
            rule.onNodeWithText("\"数智之桥\"$title", substring = true).assertExists()
            rule.onNodeWithContentDescription("返回").performClick()
            assertTrue(controller.get().isFinishing)
            // Tears the page down before the loop builds the next one.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun weChatLoginNeedsTheConsentTick() {
        rule.waitForText("同意")
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText("微信登录").performClick()
        assertEquals("请先阅读并同意《用户协议》、《隐私政策》", ShadowToast.getTextOfLatestToast())
        // null means no activity was started, so the login was blocked.
        assertEquals(null, nextStarted())
        // Clicking the one clickable node that has no text sets the consent, as the next line
        // checks.
        rule.onNode(hasClickAction() and hasNoText).performClick()
        assertTrue(getIsAgreeYszc(rule.activity))
        Thread.sleep(1000)
        rule.onNodeWithText("微信登录").performClick()
        assertEquals(WXEntryActivity::class.java.name, nextStarted())
    }

    @Test
    fun weChatLoginSignsInAndGoesHome() {
        rule.waitForText("微信登录")
        // the login page, resumed again before the login, goes home once
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        // signIn skips the 同意 click when no dialog shows, and waits for the home page's 正确 text.
        rule.signIn("tester")
        assertEquals("true", spGetIsAutoLogin(rule.activity))
        // The nickname is 微信用户 followed by the code, here 微信用户tester.
        assertEquals("微信用户tester", getUserInfo(rule.activity).nickName)
        rule.onNodeWithText("微信用户", substring = true).assertIsDisplayed()
        // Home sits on top of a single login entry, so the login page went home only once.
        assertEquals("login", mNavController.previousBackStackEntry?.destination?.route)
        val token = getUserInfo(rule.activity).token
        // The stored token must occur in no captured log message.
        assertFalse(ShadowLog.getLogs().any { token in it.msg })
    }

    @Test
    fun aRefusedWeChatLoginStaysOnTheLoginPage() {
        // Touching the lazy server starts it and sets net.host before the app's first request.
        TestApp.server
        rule.waitForText("同意")
        rule.onNodeWithText("同意").performClick()
        rule.onNode(hasClickAction() and hasNoText).performClick()
        rule.onNodeWithText("微信登录").performClick()
        // Answers with an empty code, which the test expects to be refused.
        val wx = rule.playWeChat("")
        // Pumps the main looper until WXEntryActivity finishes.
        awaitMain { wx.isFinishing }
        rule.waitForIdle()
        assertEquals("login", mNavController.currentDestination?.route)
    }

    @Test
    fun aStaleTokenOnResumeStartsWeChatAgain() {
        rule.signIn("tester")
        // ctTime 0 makes the stored sign-in look stale when the login page is shown again.
        setUserInfo(rule.activity, getUserInfo(rule.activity).copy(ctTime = 0))
        rule.runOnUiThread { mNavController.navigate("login") }
        // Polls for up to 5000 ms until the login page starts WeChat again.
        rule.waitUntil(5000) { nextStarted() == WXEntryActivity::class.java.name }
        // The stale token also turned auto-login off.
        assertEquals("false", spGetIsAutoLogin(rule.activity))
        // signed in again, only this login page's receiver goes home
        rule.playWeChat("tester")
        rule.waitForText("正确")
        assertEquals("login", mNavController.previousBackStackEntry?.destination?.route)
    }
}
