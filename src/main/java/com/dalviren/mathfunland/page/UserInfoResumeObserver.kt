/*
 * Reloads the stored user info into Compose state on every resume, so a screen shows changes made
 * while it was in the background. All other lifecycle events are ignored.
 */
package com.dalviren.mathfunland.page

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.dalviren.mathfunland.vm.WxUserInfo
import com.dalviren.mathfunland.vm.getUserInfo

internal class UserInfoResumeObserver(
    private val current: Context,
    private val userInfo: MutableState<WxUserInfo?>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_RESUME -> {
                userInfo.value = getUserInfo(current)
            }
            else -> {}
        }
    }
}
