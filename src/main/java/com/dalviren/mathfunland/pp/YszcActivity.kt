/*
 * Presents the privacy policy page with the same structure: a status bar tinted with MainColor255,
 * and a CommonPage built from a back-enabled "隐私政策" header and the body in
 * YszcActivityComposables.
 */
package com.dalviren.mathfunland.pp

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import com.dalviren.mathfunland.common.CommonPage
import com.dalviren.mathfunland.common.CommonPageHead
import com.dalviren.mathfunland.ui.theme.MainColor255

class YszcActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val view = LocalView.current
            // Writing the window inside SideEffect defers it until composition commits, which
            // keeps this platform change out of the composable body itself.
            SideEffect {
                val window = (view.context as Activity).window
                window.statusBarColor = MainColor255.toArgb()
            }
            CommonPage({
                // Back navigation here ends the whole activity through finish().
                CommonPageHead("隐私政策", isAllowBack = true, onBackClick = {
                    finish()
                })
            }, YszcActivityComposables.body)
        }
    }

}
