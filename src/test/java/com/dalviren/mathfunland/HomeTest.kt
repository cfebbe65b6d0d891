/*
 * Drives MainActivity's home page: the quiz, the reward ad after a right answer, the home ads'
 * eCPM reports and the header links. The answer-click handlers and the ad-info upload are also
 * called directly. The ad code reads eCPM and reward validity from the ads.ecpm and
 * ads.rewardValid properties, and the @After method clears both. Server answers are delivered
 * through the main looper, so the polling helper idles it between checks. In the reward tests, the
 * server turns an eCPM into gold at one tenth of it, for example 50000 into 5000.
 */
package com.dalviren.mathfunland

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalviren.mathfunland.bean.questionListQA
import com.dalviren.mathfunland.common.AesEncryptUtils
import com.dalviren.mathfunland.gg.ShowRewardVideoAd
import com.dalviren.mathfunland.gg.ShowTablePlaqueAd
import com.dalviren.mathfunland.gg.utils.CsjRewardUtil
import com.dalviren.mathfunland.page.WrongButtonClick
import com.dalviren.mathfunland.page.CorrectButtonClick
import com.dalviren.mathfunland.vm.UpAdInfoRequest
import com.dalviren.mathfunland.vm.WxUserInfo
import com.dalviren.mathfunland.vm.setUserInfo
import com.drake.net.request.BodyRequest
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun clearEcpm() {
        System.clearProperty("ads.ecpm")
        System.clearProperty("ads.rewardValid")
    }

    // Asks the server again until the app's state shows what is expected.
    private fun until(ask: () -> Unit, done: () -> Boolean) {
        // The deadline is 8 s. It is checked only after done(), so a result that arrives on the
        // last round still passes.
        val end = System.currentTimeMillis() + 8000
        while (true) {
            ask()
            Thread.sleep(200)
            // Idling the looper delivers answers posted to it; without this step done() would keep
            // reading the old state.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "not reached in time" }
        }
    }

    /**
     * Stops only on an exact match, so a balance that goes past gold keeps polling until the
     * deadline fails the test.
     */
    private fun goldReaches(gold: Int) = until({ appVM.getUserGold(rule.activity) }) { appVM.userGolds.value == gold }

    // Shows a reward ad and closes it as the user does, by tapping it.
    private fun watchRewardAd() {
        // Tapping "错误" brings up the right-answer dialog, so this relies on the first question's
        // answer being "错误".
        rule.onNodeWithText("错误").performClick()
        rule.waitForText("恭喜你,答对啦")
        // The looper is advanced 4 s to run the ad's timers. The wait then lasts until no text
        // with "s后" is left, before "继续" is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        rule.waitUntil { rule.onAllNodesWithText("s后", substring = true).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("继续").performClick()
        // the user closes the ad after its reward has reached the server
        until({ appVM.getEarningsList(rule.activity, 1) }) { appVM.earningsList.value.any { it.gold > 0 } }
        rule.runOnUiThread {
            // The ad is taken to be the last child added to android.R.id.content.
            rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.let { it.getChildAt(it.childCount - 1).performClick() }
        }
    }

    @Test
    fun quizShowsTheQuestionAndAWrongAnswerDialogThatClosesItselfThenTheNext() {
        rule.signIn("quiz")
        rule.onNodeWithText(questionListQA[0].first).assertExists()
        rule.onNodeWithText("正确").performClick()
        rule.waitForText("很遗憾,答错啦")
        // The wrong-answer dialog must vanish within 3 s without a tap, and then the second
        // question shows.
        rule.waitUntil(3000) { !rule.shows("很遗憾,答错啦") }
        rule.onNodeWithText(questionListQA[1].first).assertExists()
    }

    @Test
    fun aRightAnswerPlaysTheRewardAdAndShowsTheGoldGained() {
        rule.signIn("reward")
        // This is set after sign-in, so only the reward ad carries 50000, which gives +5000 gold.
        System.setProperty("ads.ecpm", "50000")
        watchRewardAd()
        rule.waitForText("+5000", 8000)
        // The right-answer dialog has closed by the time the gold is shown.
        assertFalse(rule.shows("恭喜你,答对啦"))
        rule.onNodeWithText("5000").assertExists()
    }

    @Test
    fun homeAdsUploadTheirEcpmAndThePublicAdCallsShowThroughTheSdk() {
        // This is set before sign-in, so each of the four home ads reports 1000, worth 100 gold,
        // for 400 in total.
        System.setProperty("ads.ecpm", "1000")
        rule.signIn("ads")
        goldReaches(400)
        ShowTablePlaqueAd.load(rule.activity)
        // The table-plaque ad adds one more 100, making 500.
        goldReaches(500)
        val content = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!
        val views = content.childCount
        CsjRewardUtil.loadAd(rule.activity)
        CsjRewardUtil.showAd(rule.activity)
        // Showing the reward ad adds exactly one view to the content view.
        assertEquals(views + 1, content.childCount)
    }

    @Test
    fun headerShowsTheUserAndGoldAndLeadsToMyPageAndWithdraw() {
        rule.signIn("header")
        rule.onNodeWithText("微信用户he").performClick()
        rule.waitForText("个人中心")
        rule.runOnUiThread { mNavController.popBackStack() }
        rule.onNodeWithText("提现").performClick()
        rule.waitUntil { mNavController.currentDestination?.route == "withDraw" }
    }

    @Test
    fun answerClicksCheckTheAnswerWrapAroundAndIgnoreClicksWithinOneSecond() {
        val last = questionListQA.size - 1
        val index = mutableIntStateOf(last)
        val win = mutableStateOf(false)
        val err = mutableStateOf(false)
        // The window is 1000 ms and the last click time starts at 0, so the first call is taken.
        // The index starts on the last question so the wrap to 0 can be seen.
        val right = CorrectButtonClick(1000, mutableLongStateOf(0L), index, win, err)
        right()
        assertEquals(questionListQA[last].second == "正确", win.value)
        assertEquals(0, index.intValue)
        // A second call at once falls inside the 1 s window and is ignored, so the index stays 0.
        right()
        assertEquals(0, index.intValue)
        // It gets its own last-click state of 0, so it acts even though right() just ran.
        val wrong = WrongButtonClick(1000, mutableLongStateOf(0L), index, mutableStateOf(false), err)
        // err is reset because right() may have set it.
        err.value = false
        wrong()
        // A wrong-button tap sets err exactly when the answer is "正确". It then moves the index
        // from 0 to 1.
        assertEquals(questionListQA[0].second == "正确", err.value)
        assertEquals(1, index.intValue)
    }

    @Test
    fun aZeroEcpmOrAnInvalidRewardGivesNoRewardButStillReportsTheShow() {
        // ads.ecpm is unset here, so every ad reports an eCPM of none and earns no gold.
        rule.signIn("zero")
        var rewarded = false
        var closed = false
        val showAd = {
            rule.runOnUiThread {
                ShowRewardVideoAd.load(rule.activity, { rewarded = true }, { closed = true })
                ShowRewardVideoAd.show(rule.activity)
            }
        }
        showAd()
        // the four home ads and this one, each reported with no gold
        until({ appVM.getEarningsList(rule.activity, 1) }) { appVM.earningsList.value.count { it.gold == 0 } == 5 }
        System.setProperty("ads.ecpm", "50000")
        // The eCPM is high this time, but an invalid reward must still leave the gold at 0.
        System.setProperty("ads.rewardValid", "false")
        showAd()
        until({ appVM.getEarningsList(rule.activity, 1) }) { appVM.earningsList.value.count { it.gold == 0 } == 6 }
        // All six reports add up to 0 gold.
        assertEquals(0, appVM.earningsList.value.sumOf { it.gold })
        // Neither callback runs: there is no reward, and this test never taps the ad to close it.
        assertFalse(rewarded)
        assertFalse(closed)
    }

    @Test
    fun theUploadedAdInfoDecryptsToTheFieldsGivenAndAesPassesEmptyThrough() {
        // A stored token is enough for building the request, so no sign-in is needed.
        setUserInfo(rule.activity, WxUserInfo(token = "t"))
        System.setProperty("ads.ecpm", "2500")
        CsjRewardUtil.loadAd(rule.activity)
        val request = BodyRequest()
        // 2.5 is 2500 per mille divided by 1000, and it must come back from the body as the string
        // "2.5".
        UpAdInfoRequest(rule.activity, "RewardVideoAD", CsjRewardUtil.mTTRewardVideoAd!!.mediationManager.showEcpm, 2.5).invoke(request)
        val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        // The body's data field is decrypted back to JSON to read the fields that were sent.
        val sent = JSONObject(AesEncryptUtils.decrypt(JSONObject(body).getString("data"))!!)
        assertEquals("RewardVideoAD", sent.getString("adType"))
        assertEquals("2500", sent.getString("ecpm"))
        assertEquals("2.5", sent.getString("ecpmReality"))
        assertEquals(rule.activity.getString(R.string.app_name), sent.getString("appSource"))
        assertEquals("", AesEncryptUtils.encrypt(""))
        assertEquals("", AesEncryptUtils.decrypt(""))
    }
}
