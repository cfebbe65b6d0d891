/*
 * Opens the "withDrawRecord" route only when at least time milliseconds separate this tap from the
 * timestamp held in lastClickTime.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.MutableLongState
import com.dalviren.mathfunland.mNavController

class OpenWithdrawRecordClick(
    private val time: Int,
    private val lastClickTime: MutableLongState
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            mNavController.navigate("withDrawRecord")
            // Only accepted taps are recorded, so a burst of rapid taps cannot keep pushing the
            // window forward.
            lastClickTime.longValue = currentTime
        }
    }
}
