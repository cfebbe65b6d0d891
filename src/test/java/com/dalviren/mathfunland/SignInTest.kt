package com.dalviren.mathfunland

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SignInTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstStartShowsTheConsentDialogOverTheLoginPage() {
        rule.waitForText("用户协议和隐私政策")
        rule.onNodeWithText("用户协议和隐私政策").assertIsDisplayed()
        rule.onNodeWithText("微信登录").assertExists()
    }
}
