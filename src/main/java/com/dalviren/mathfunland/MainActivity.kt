/*
 * Hosts the app. onCreate installs the splash screen, registers a double-press-to-exit back
 * handler and then sets appContent as the Compose content. That composition fills the top-level
 * appVM and mNavController.
 */
package com.dalviren.mathfunland

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavHostController
import com.dalviren.mathfunland.vm.AppVM

/**
 * Assigned only inside appContent. Reading it before the first composition throws
 * UninitializedPropertyAccessException.
 */
lateinit var appVM: AppVM

lateinit var mNavController: NavHostController

class MainActivity : ComponentActivity() {

    /**
     * Starting at 0 makes the first back press always show the toast instead of exiting.
     */
    private var lastBackMills = 0L

    private val mBackPressedCallback =
        object :  OnBackPressedCallback(true) { //親指接手勢返回
            override fun handleOnBackPressed() {
                // A press more than 2000ms after the last recorded one shows the toast and resets
                // the window. A press within 2000ms closes the activity. For example, presses at t
                // and t+1500 exit, while t+2500 shows the toast again.
                if (System.currentTimeMillis() - lastBackMills > 2000){
                    lastBackMills = System.currentTimeMillis()
                    Toast.makeText(this@MainActivity,"再按一次退出应用",Toast.LENGTH_SHORT).show()
                }else{
                    finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash-screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // The callback is tied to this activity's lifecycle, so it only handles back presses while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this,mBackPressedCallback)
        setContent(content = MainActivityComposables.appContent)
    }
}
