/*
 * Opens the "my" route, ignoring taps that arrive within time milliseconds of the last accepted
 * tap stored in the shared lastClickTime.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.MutableLongState

import com.dalviren.mathfunland.mNavController

class OpenMyPageClick(
    private val time: Int,
    private val lastClickTime: MutableLongState
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and a stored 1000, a tap at 1400 gives 900 and is dropped.
        if (currentTime - time >= lastClickTime.longValue) {
            mNavController.navigate("my")
            lastClickTime.longValue = currentTime
        }
    }
}
