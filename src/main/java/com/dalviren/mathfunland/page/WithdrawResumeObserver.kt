/*
 * On each resume, this refreshes the user's gold balance when checkTokenIsNew accepts the stored
 * token. Otherwise it leaves the current page for the login route.
 */
package com.dalviren.mathfunland.page

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalviren.mathfunland.appVM
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.vm.checkTokenIsNew

internal class WithdrawResumeObserver(private val current: Context) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_RESUME -> {
                if (checkTokenIsNew(current)) {
                    appVM.getUserGold(current)
                } else {
                    // Popping first removes this page, so Back from login does not reopen it.
                    // launchSingleTop avoids stacking a second login copy on top of an existing
                    // one.
                    mNavController.popBackStack()
                    mNavController.navigate("login") {
                        launchSingleTop = true
                    }
                }
            }
            else -> {}
        }
    }
}
