package com.dalviren.mathfunland.page

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.dalviren.mathfunland.bean.questionListQA
import com.dalviren.mathfunland.ext.debouncedClickableLambda1
import com.dalviren.mathfunland.ext.debouncedClickableLambda2
import kotlin.jvm.internal.Lambda

class HomePageAnswerClick(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val index: MutableIntState,
    private val isShowWinDialog: MutableState<Boolean>,
    private val isShowErrDialog: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous accepted one
        if (currentTimeMillis - time >= debouncedClickableLambda1(lastClickTime)) {
            if (questionListQA[homePageLambda10(index)].second == "错误") {
                homePageLambda2(isShowWinDialog, true)
            } else {
                homePageLambda5(isShowErrDialog, true)
            }
            homePageLambda11(index, homePageLambda10(index) + 1)
            if (homePageLambda10(index) > questionListQA.size - 1) {
                homePageLambda11(index, 0)
            }
            debouncedClickableLambda2(lastClickTime, currentTimeMillis)
        }
    }
}
