/*
 * On each resume, reads the stored auto-login flag as a JSON Boolean. If it is true and
 * checkTokenIsNew returns false, it stores false and starts WXEntryActivity. It then registers a
 * fresh "wx_login_info" receiver through MainActivity, so the context must be one. A true event
 * stores true and navigates to "home". Events other than resume are ignored.
 */
package com.dalviren.mathfunland.page

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.channel.receiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalviren.mathfunland.MainActivity
import com.dalviren.mathfunland.ext.toJson
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.vm.checkTokenIsNew
import com.dalviren.mathfunland.vm.spGetIsAutoLogin
import com.dalviren.mathfunland.vm.spSetIsAutoLogin
import com.dalviren.mathfunland.wxapi.WXEntryActivity
import kotlinx.coroutines.Job

class LoginResumeObserver (private val current: Context) : LifecycleEventObserver {
    // The page's one "wx_login_info" receiver: replaced on each resume, cancelled when the page is disposed
    var loginReceiver: Job? = null

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                val isAutoLoginKey = spGetIsAutoLogin.invoke(current)
                val type = object : TypeToken<Boolean>() {}.type
                // The flag is saved as Gson text through toJson, so a stored "true" parses back to
                // true.
                val isAutoLogin :Boolean = Gson().fromJson(isAutoLoginKey,type)
                if(isAutoLogin && !checkTokenIsNew(current)){
                    // Storing false before starting the activity keeps later resumes from
                    // reopening it, until a true login event sets the flag again.
                    spSetIsAutoLogin.invoke(current,false.toJson())
                    val intent = Intent(current, WXEntryActivity::class.java)
                    current.startActivity(intent)
                }
                // Wait for the WeChat login result, then enable auto login and go home
                loginReceiver?.cancel()
                // Cancelling the old receiver before registering keeps repeated resumes from
                // stacking receivers that would each navigate home.
                loginReceiver = (current as MainActivity).receiveEvent<Boolean>("wx_login_info") {
                    // A false event is ignored: the flag is left as it is and no navigation
                    // happens.
                    if (it) {
                        spSetIsAutoLogin.invoke(current, true.toJson())
                        mNavController.navigate("home")
                    }
                }
            }
            else -> {

            }
        }
    }

}
