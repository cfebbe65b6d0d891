/*
 * onClickShowAd runs only if time milliseconds have passed since the shared lastClickTime, and
 * each accepted click stores its own timestamp there.
 */
package com.dalviren.mathfunland

import androidx.compose.runtime.MutableLongState

//点击播放广告回调 防重置点击
class WinDialogClick(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val onClickShowAd: () -> Unit
) : () -> Unit {
    override fun invoke() {
        //win的广告闭包 防重点击
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            //防重置点击
            onClickShowAd.invoke()
            // Only accepted clicks update the timestamp, so ignored clicks do not extend the wait.
            lastClickTime.longValue = currentTime
        }
    }
}
