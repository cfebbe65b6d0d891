/*
 * Checks the session rules kept in preferences. A token counts as new for 30 minutes after its
 * sign-in time, and the splash goes home or to login by that rule, leaving nothing on the back
 * stack. The first-open and consent flags keep their defaults until stored. A refused or
 * unreachable login clears auto-login and answers an empty string. Activities are started by
 * ActivityScenario, so the compose rule starts none of its own.
 */
package com.dalviren.mathfunland

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalviren.mathfunland.vm.AppVM
import com.dalviren.mathfunland.vm.WxUserInfo
import com.dalviren.mathfunland.vm.checkTokenIsNew
import com.dalviren.mathfunland.vm.getIsAgreeYszc
import com.dalviren.mathfunland.vm.getIsFirstOpenApp
import com.dalviren.mathfunland.vm.setIsAgreeYszc
import com.dalviren.mathfunland.vm.setIsFirstOpenApp
import com.dalviren.mathfunland.vm.setUserInfo
import com.dalviren.mathfunland.vm.spGetIsAutoLogin
import com.dalviren.mathfunland.vm.spSetIsAutoLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SessionTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val ctx: Context = ApplicationProvider.getApplicationContext()
    /**
     * One minute in milliseconds, so the minute counts below turn into time offsets.
     */
    private val minute = 60 * 1000L

    private fun signedInMinutesAgo(minutes: Long) =
        setUserInfo(ctx, WxUserInfo("1", "token", "nick", "", "0", System.currentTimeMillis() - minutes * minute))

    @Test
    fun splashGoesHomeWithAFreshTokenElseToLoginAndLeavesTheBackStack() {
        TestApp.server
        signedInMinutesAgo(1)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("正确")
            assertEquals("home", mNavController.currentDestination?.route)
            // No previous entry means the splash was removed from the back stack.
            assertNull(mNavController.previousBackStackEntry)
        }
        signedInMinutesAgo(31)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("微信登录")
            assertEquals("login", mNavController.currentDestination?.route)
            assertNull(mNavController.previousBackStackEntry)
        }
    }

    @Test
    fun aTokenIsNewForThirtyMinutes() {
        // With no user stored yet, the token is not new.
        assertFalse(checkTokenIsNew(ctx))
        signedInMinutesAgo(29)
        // 29 and 31 minutes fall on either side of the 30-minute limit.
        assertTrue(checkTokenIsNew(ctx))
        signedInMinutesAgo(31)
        assertFalse(checkTokenIsNew(ctx))
    }

    @Test
    fun firstOpenAndConsentDefaultsUntilStored() {
        // Both flags are read before anything is stored, so the defaults are what is checked.
        assertTrue(getIsFirstOpenApp(ctx))
        assertFalse(getIsAgreeYszc(ctx))
        setIsFirstOpenApp(ctx)
        setIsAgreeYszc(ctx, true)
        assertFalse(getIsFirstOpenApp(ctx))
        assertTrue(getIsAgreeYszc(ctx))
    }

    @Test
    fun aRefusedOrUnreadableLoginClearsAutoLoginAndAnswersEmpty() {
        val vm = AppVM()
        val host = TestApp.server.baseUrl()
        try {
            // the server refuses an empty code; nothing listens on port 1
            for (base in listOf(host, "http://127.0.0.1:1")) {
                // net.host points the app's requests at base. The finally block puts the server
                // back so later tests reach it.
                System.setProperty("net.host", base)
                spSetIsAutoLogin(ctx, "true")
                var answer: String? = null
                vm.login(ctx, "", ctx.packageName) { answer = it }
                // Waits, with the main looper running, until the login callback has answered.
                awaitMain { answer != null }
                assertEquals("", answer)
                // Both failures turn auto-login off, even though it was set to "true" just before.
                assertEquals("false", spGetIsAutoLogin(ctx))
            }
        } finally {
            System.setProperty("net.host", host)
        }
    }
}
