/*
 * onDismiss runs only when at least time milliseconds have passed since the timestamp held in the
 * shared lastClickTime, which is then updated.
 */
package com.dalviren.mathfunland

import androidx.compose.runtime.MutableLongState

//奖励金币对话框点击回调 防重点击
class RewardGoldCoinDialogClick(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 1000 and a last click at 5000 ms, a click at 5800 is ignored and a click at
        // 6000 runs.
        if (currentTime - time >= lastClickTime.longValue) {
            //防重置点击
            onDismiss.invoke()
            lastClickTime.longValue = currentTime
        }
    }
}
