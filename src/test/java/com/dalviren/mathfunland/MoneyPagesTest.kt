/*
 * Covers the money pages (my, wallet, withdraw, records, feedback), along with the text-field dot
 * rules, the gold-to-yuan display, earnings paging and stale-token redirects. Gold is earned as
 * the app earns it, by uploading ad info with an eCPM set through ads.ecpm. Pages are opened by
 * calling mNavController directly. Waits go through awaitMain with compose idled on each check, so
 * network answers posted to the main looper are delivered. Paging is counted from the log lines
 * the app writes for each earnings request.
 */
package com.dalviren.mathfunland

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.text.input.KeyboardType
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.dalviren.mathfunland.compment.MainColorEdit
import com.dalviren.mathfunland.compment.MainColorEditPreview
import com.dalviren.mathfunland.ext.removeExtraDots
import com.dalviren.mathfunland.pp.YhxyActivity
import com.dalviren.mathfunland.pp.YszcActivity
import com.dalviren.mathfunland.vm.getUserInfo
import com.dalviren.mathfunland.vm.setUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoneyPagesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Read on each use, so it always names the current activity.
     */
    private val ctx get() = rule.activity
    /**
     * onNode needs exactly one scrollable node on screen, and that list takes the swipes.
     */
    private val list get() = rule.onNode(hasScrollAction())
    private fun route() = mNavController.currentDestination?.route
    private fun open(route: String) = rule.runOnUiThread { mNavController.navigate(route) }
    /**
     * Counts the getEarningsList log lines whose trimmed message is "page:--------N", which is one
     * per request for page N.
     */
    private fun pagesAsked(page: Int) = ShadowLog.getLogsForTag("getEarningsList").count { it.msg.trim() == "page:--------$page" }
    // Waits for cond, running compose and the main looper (network answers arrive there).
    private fun until(cond: () -> Boolean) = awaitMain { rule.waitForIdle(); cond() }
    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    // Earns gold as the app does after an ad shows (the ad reports eCPM per mille through ads.ecpm),
    // then fetches the balance until it counts the earnings.
    private fun earn(vararg golds: Int) {
        // The target is taken from the balance before the uploads. For example, a balance of 0 and
        // earn(12345) gives 12345.
        val target = appVM.userGolds.value + golds.sum()
        for (gold in golds) {
            // The eCPM is ten times the gold. For 12345 gold it is 123450, and dividing by 1000
            // gives 123.45 as the real value uploaded below.
            System.setProperty("ads.ecpm", "${gold * 10}")
            val info = MediationBaseManager("slot", "RewardVideoAD").showEcpm
            appVM.upAdInfo(ctx, info, info.ecpm.toDouble() / 1000, "RewardVideoAD")
        }
        // Cleared so that ads the app shows later earn nothing.
        System.clearProperty("ads.ecpm")
        var polls = 0
        // Gold is fetched again on the first poll and every 20th after it, not on every check, so
        // requests do not pile up while answers are pending.
        until { if (polls++ % 20 == 0) appVM.getUserGold(ctx); appVM.userGolds.value == target }
    }

    private fun draw(yuan: Double) {
        // Resetting first makes the wait below see this draw's answer, not one left from an
        // earlier draw.
        appVM.initWxDrawResult()
        appVM.wxDraw(ctx, yuan)
        until { appVM.wxDrawResult.value.first == 1 }
    }

    @Test
    fun myPageShowsTheUserAndLeadsToWalletVersionAndPolicies() {
        rule.signIn("me")
        click("微信用户me")
        rule.waitForText("个人中心")
        rule.onNodeWithText("微信用户me").assertIsDisplayed()
        click("版本 1.0")
        // The version entry only shows a toast.
        assertEquals("当前版本1.0", ShadowToast.getTextOfLatestToast())
        click("隐私政策")
        assertEquals(YszcActivity::class.java.name, nextStarted())
        click("用户协议")
        assertEquals(YhxyActivity::class.java.name, nextStarted())
        click("我的金币")
        assertEquals("wallet", route())
    }

    @Test
    fun walletShowsBalanceAndEarningsRefreshesAndGoesToWithdraw() {
        rule.signIn("wallet")
        open("my")
        earn(12345)
        click("我的金币")
        rule.waitForText("+12345")
        rule.onNodeWithText("12345").assertIsDisplayed()
        // 10000 gold make one yuan, so 12345 shows as 1.23元.
        rule.onNodeWithText("1.23元").assertIsDisplayed()
        earn(7)
        list.performTouchInput { swipeDown() }
        rule.waitForText("+7")
        // The wallet's first load and the swipe-down refresh each ask for page 1.
        assertEquals(2, pagesAsked(1))
        click("去提现->")
        assertEquals("withDraw", route())
    }

    @Test
    fun withdrawPaysTheSelectedAmountThenFetchesTheBalanceAgain() {
        rule.signIn("drawer")
        open("my")
        earn(12345)
        open("withDraw")
        rule.waitForText("1.23元")
        // The withdraw page offers these six fixed amounts.
        for (amount in listOf("0.3元", "0.5元", "1.0元", "5.0元", "10.0元", "20.0元")) rule.onNodeWithText(amount).assertExists()
        click("立即提现") // no amount chosen yet: nothing is paid
        click("0.3元")
        click("0.5元") // one amount at a time: 0.5 yuan (5000 gold) is paid
        click("立即提现")
        rule.waitForText("提现成功")
        rule.waitUntil(5000) { !rule.shows("提现成功") }
        // 12345 − 5000 leaves 7345 gold, shown as 0.73元.
        rule.waitForText("7345")
        rule.onNodeWithText("0.73元").assertIsDisplayed()
        click("提现记录->")
        assertEquals("withDrawRecord", route())
    }

    @Test
    fun recordsListTheWithdrawalsOrSayThereAreNone() {
        rule.signIn("recorder")
        open("withDrawRecord")
        rule.waitForText("暂无记录")
        // 8000 gold covers the 0.5 and 0.3 yuan draws below exactly, as 5000 + 3000.
        earn(8000)
        draw(0.5)
        open("withDrawRecord")
        rule.waitForText("50")
        rule.onNodeWithText("提现时间:", substring = true).assertIsDisplayed()
        draw(0.3)
        // A swipe down refreshes the list so it shows the second draw.
        list.performTouchInput { swipeDown() }
        rule.waitForText("30")
        list.performTouchInput { swipeUp() }
        Thread.sleep(300)
        rule.waitForIdle()
        // Swiping up at the end loads nothing more, so exactly the two draws are listed.
        assertEquals(2, appVM.userDrawRecords.value.size)
    }

    @Test
    fun feedbackAsksForTextThenSubmitsAndGoesBack() {
        rule.signIn("critic")
        open("feedback")
        rule.waitForText("提交")
        click("提交")
        // An empty field is refused with a toast, and the page stays open.
        assertEquals("请先填写信息", ShadowToast.getTextOfLatestToast())
        rule.onNode(hasSetTextAction()).performClick()
        rule.waitForText("请填写您的反馈")
        rule.onNode(hasSetTextAction()).performTextInput("题目很有趣")
        // Waits a second before submitting.
        Thread.sleep(1000)
        click("提交")
        rule.waitUntil(5000) { route() == "home" }
        assertEquals("已提交", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mainColorEditKeepsOneDotInDecimalsAndNoneInNumbers() {
        rule.runOnUiThread { ctx.setContent { MainColorEditPreview() } }
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("1.2.3")
        rule.mainClock.advanceTimeBy(4200) // each change checks the text 2 s later
        field.assertTextEquals("1.23")
        // A trailing dot is refused: after the check it is dropped and a toast says so.
        field.performTextReplacement("5.")
        rule.mainClock.advanceTimeBy(2100)
        rule.waitForIdle()
        field.assertTextEquals("5")
        assertEquals("不能以.结束", ShadowToast.getTextOfLatestToast())
    }

    // --- rules

    @Test
    fun numberAndPhoneEditsDropDots() {
        val text = mutableStateOf("")
        val type = mutableStateOf(KeyboardType.Number)
        rule.runOnUiThread { ctx.setContent { MainColorEdit(text, keyboardType = type.value) } }
        rule.onNode(hasSetTextAction()).performTextInput("1.5")
        rule.waitForIdle()
        assertEquals("15", text.value)
        // The text is set from outside. The field still removes the dots, so the rule also covers
        // text it did not type in.
        rule.runOnIdle { type.value = KeyboardType.Phone; text.value = "1.3.8" }
        rule.waitForIdle()
        assertEquals("138", text.value)
    }

    @Test
    fun removeExtraDotsKeepsOnlyTheFirstDot() {
        assertEquals("1.23", "1.2.3".removeExtraDots())
        // Only dots after the first are removed. A trailing dot stays here, unlike in
        // MainColorEdit, which refuses it.
        assertEquals("0.", "0..".removeExtraDots())
        assertEquals(".5", ".5.".removeExtraDots())
        assertEquals("12", "12".removeExtraDots())
        assertEquals("", "".removeExtraDots())
    }

    @Test
    fun goldShowsAsYuanWithTwoDecimalsRoundedHalfEven() {
        rule.signIn("counter")
        open("wallet")
        rule.waitForText("0.00元")
        // The gold is divided by 10000 and shown with two decimals. For example, 9999 gives
        // 0.9999, shown as 1.00, and 12355 gives 1.2355, shown as 1.24.
        for ((gold, yuan) in listOf(49 to "0.00", 9999 to "1.00", 12345 to "1.23", 12355 to "1.24", 200000 to "20.00")) {
            // Setting the balance directly skips the server, so only the display is being tested.
            appVM.userGolds.value = gold
            rule.waitForText("${yuan}元")
        }
    }

    @Test
    fun walletLoadsMoreOnlyWhenThePageIsFull() {
        rule.signIn("pager")
        open("my")
        // Eleven uploads of 1 to 11 gold make more earnings than one page of 10.
        earn(*IntArray(11) { it + 1 })
        open("wallet")
        until { appVM.earningsList.value.size == 10 }
        list.performTouchInput { swipeUp() }
        until { appVM.earningsList.value.size > 10 }
        val size = appVM.earningsList.value.size
        // Fewer than 20 shows the second page was not full.
        assertTrue(size < 20)
        list.performTouchInput { swipeUp() }
        rule.waitForIdle()
        // Pages 1 and 2 are asked once each. Page 3 is never asked, because page 2 came back
        // short.
        assertEquals(listOf(1, 1, 0), listOf(1, 2, 3).map(::pagesAsked))
        assertEquals(size, appVM.earningsList.value.size)
    }

    @Test
    fun aWithdrawBeyondTheBalanceFailsAndLeavesItAsItWas() {
        rule.signIn("poor")
        open("my")
        earn(2999)
        open("withDraw")
        rule.waitForText("0.30元")
        // The local balance is zeroed, so the 2999 shown later can only come from a fresh fetch.
        // Drawing 0.3 yuan needs 3000 gold, which the server refuses.
        appVM.userGolds.value = 0
        click("0.3元")
        click("立即提现")
        rule.waitForText("金币不足")
        rule.waitForText("2999")
    }

    @Test
    fun theServersPagesAsTheAppReadsThem() {
        var token: String? = null
        TestApp.server
        rule.runOnUiThread { ctx.setContent { } } // no page left to go home and report its ads as earnings
        appVM.login(ctx, "pages", ctx.packageName) { token = it }
        until { token != null }
        earn(*IntArray(13) { it + 1 })
        // Page 1 replaces the list (10 items). Page 2 appends the last 3 (13). Page 3 is empty and
        // changes nothing (13). Asking for page 1 again goes back to 10.
        for ((page, size) in listOf(1 to 10, 2 to 13, 3 to 13, 1 to 10)) {
            // The count of answer logs is taken before each request, so the wait stops on this
            // request's answer and not on an earlier one.
            val answers = ShadowLog.getLogsForTag("用户奖励记录").size
            appVM.getEarningsList(ctx, page)
            until { ShadowLog.getLogsForTag("用户奖励记录").size > answers }
            assertEquals(size, appVM.earningsList.value.size)
            // All 13 golds from 1 to 13 appear, so no entry is missing or repeated, and no
            // zero-gold home-ad entry gets in.
            if (page == 2) assertEquals((1..13).toList(), appVM.earningsList.value.map { it.gold }.sorted())
        }
    }

    @Test
    fun aStaleTokenSendsTheMoneyPagesToLogin() {
        rule.signIn("stale")
        open("wallet")
        rule.waitForText("金币奖励")
        // A sign-in time of 0 makes the token older than 30 minutes, so the next money-page
        // request sends the app to login.
        setUserInfo(ctx, getUserInfo(ctx).copy(ctTime = 0))
        list.performTouchInput { swipeDown() }
        until { route() == "login" }
        for (page in listOf("withDraw", "withDrawRecord")) {
            open(page)
            until { route() == "login" }
        }
    }
}
