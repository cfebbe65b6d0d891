/*
 * Registers the app's page routes in one NavHost driven by the shared mNavController, opening at
 * "sp". Each route string maps to one page composable, so navigate calls elsewhere must use these
 * exact strings. Only the withDraw route changes system back handling.
 */
package com.dalviren.mathfunland.nav

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.page.FeedbackPage
import com.dalviren.mathfunland.page.HomePage
import com.dalviren.mathfunland.page.LoginPage
import com.dalviren.mathfunland.page.MyPage
import com.dalviren.mathfunland.page.SpPage
import com.dalviren.mathfunland.page.WalletPage
import com.dalviren.mathfunland.page.WithdrawPage
import com.dalviren.mathfunland.page.WithDrawRecordPage

/**
 * NavRouter：App 内导航入口（NavHost + 路由注册），起始页为 sp
 */
@Composable
fun NavRouter() {
    NavHost(
        navController = mNavController,

        // 起始页：闪屏
        startDestination = "sp"
    ) {
        // 逐条注册 route → 页面内容
        composable("sp", content = { SpPage() })
        composable("login", content = { LoginPage() })
        composable("home", content = { HomePage() })
        composable("wallet", content = { WalletPage() })

        /**
         * withDraw 的内容：提现页，系统返回时关闭当前 Activity
         */
        composable("withDraw") {
            // LocalActivity.current is nullable, so this cast throws if no ComponentActivity hosts
            // the composition.
            val activity = LocalActivity.current as ComponentActivity
            WithdrawPage()

            // 系统返回：
            BackHandler {
                // Back from withDraw finishes the whole activity instead of popping to the
                // previous route. The handler applies only while this destination is composed.
                activity.finish()
            }
        }
        // The remaining routes keep the default back behaviour of popping the back stack.
        composable("withDrawRecord", content = { WithDrawRecordPage() })
        composable("my", content = { MyPage() })
        composable("feedback", content = { FeedbackPage() })
    }
}
