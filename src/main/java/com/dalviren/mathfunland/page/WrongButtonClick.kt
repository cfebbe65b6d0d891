/*
 * Treats a click as answering "错误": after a debounce it checks the current question, raises the
 * win or error dialog flag, and advances the shared question index cyclically.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.dalviren.mathfunland.bean.questionListQA

class WrongButtonClick(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val index: MutableIntState,
    private val isShowWinDialog: MutableState<Boolean>,
    private val isShowErrDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous accepted one
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            // A match on the pair's second element means this click answered correctly.
            if (questionListQA[index.intValue].second == "错误") {
                isShowWinDialog.value = true
            } else {
                isShowErrDialog.value = true
            }
            index.intValue = index.intValue + 1
            // Wraps to the first question, e.g. with five questions index 4 becomes 5, then 0.
            if (index.intValue > questionListQA.size - 1) {
                index.intValue = 0
            }
            // Only accepted clicks reset the debounce window.
            lastClickTime.longValue = currentTimeMillis
        }
    }
}
