/*
 * Defines the root composables. appContent sets up the globals and seeds the auto-login
 * preference, then wraps routerContent in the theme. routerContent colors the status bar and shows
 * the navigation graph.
 */
package com.dalviren.mathfunland

import android.app.Activity
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.navigation.compose.rememberNavController
import com.dalviren.mathfunland.ext.toJson
import com.dalviren.mathfunland.nav.NavRouter
import com.dalviren.mathfunland.ui.theme.BoardLayoutCCTheme
import com.dalviren.mathfunland.ui.theme.MainColor255
import com.dalviren.mathfunland.vm.AppVM
import com.dalviren.mathfunland.vm.spGetIsAutoLogin
import com.dalviren.mathfunland.vm.spSetIsAutoLogin

internal object MainActivityComposables {

    internal var routerContent: @Composable () -> Unit = {
        val view = LocalView.current
        SideEffect { // 设置状态栏颜色
            // The cast works only when the view is hosted by an Activity. SideEffect reapplies the
            // color after every successful recomposition.
            val window: Window = (view.context as Activity).window
            window.statusBarColor = MainColor255.toArgb()
        }
        NavRouter()
    }

    /**
     * rememberNavController returns the same controller across recompositions. AppVM(), however,
     * builds a new instance on every recomposition of this lambda and overwrites the global each
     * time.
     */
    internal var appContent: @Composable () -> Unit = {
        val context = LocalContext.current
        mNavController = rememberNavController()
        appVM = AppVM()
        if (spGetIsAutoLogin(context).isEmpty()) {
            // When nothing is stored yet, the preference is seeded with false serialized through
            // toJson, so later reads find a value.
            spSetIsAutoLogin(context, false.toJson())
        }


        BoardLayoutCCTheme(content = routerContent)
    }
}
