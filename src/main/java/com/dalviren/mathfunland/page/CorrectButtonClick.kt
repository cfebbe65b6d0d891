/*
 * Click handler for the "正确" answer button. It is ignored unless time milliseconds have passed
 * since the last accepted click. Otherwise it opens one of the two result dialogs and moves the
 * shared question index forward, wrapping to zero.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.dalviren.mathfunland.bean.questionListQA

class CorrectButtonClick(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val index: MutableIntState,
    private val isShowWinDialog: MutableState<Boolean>,
    private val isShowErrDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // 答案为"正确"时弹出答对弹窗,否则弹出答错弹窗
            if (questionListQA[index.intValue].second == "正确") {
                isShowWinDialog.value = true
            } else {
                isShowErrDialog.value = true
            }
            // 下次展示下一题
            index.intValue = index.intValue + 1
            // With 10 questions, index 9 becomes 10, which exceeds 9, so it resets to 0.
            if (index.intValue > questionListQA.size -1) {
                index.intValue = 0
            }
            // Only accepted clicks are timestamped, so clicks inside the wait do not push it
            // further out.
            lastClickTime.longValue = currentTime
        }
    }
}
