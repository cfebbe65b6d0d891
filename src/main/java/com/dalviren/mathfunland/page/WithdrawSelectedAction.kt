/*
 * Throttled click handler that passes the first selected entry's number to appVM.wxDraw, at most
 * once per time milliseconds.
 */
package com.dalviren.mathfunland.page

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalviren.mathfunland.appVM

class WithdrawSelectedAction(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val current: Context,
    private val listState: SnapshotStateList<Pair<Double, Boolean>>
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Same as elapsed >= time: with time 1000 and last 5000, a click at 5800 is ignored.
        if (currentTime - time >= lastClickTime.longValue) {
            // With no selected entry, return exits before wxDraw and leaves lastClickTime
            // unchanged.
            appVM.wxDraw(
                current,
                listState.firstOrNull { it.second }?.first ?: return
            )
            lastClickTime.longValue = currentTime
        }
    }
}
