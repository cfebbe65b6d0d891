/*
 * A three-second CountDownTimer that ticks every second. Each tick lowers countDownTime by one,
 * and finishing sets isCanClickBt to true.
 */
package com.dalviren.mathfunland

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState

//倒计时
class WinDialogCountDownTimer(
    private val countDownTime: MutableState<Int>,
    private val isCanClickBt: MutableState<Boolean>
) : CountDownTimer(3000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // The guard keeps the shown count at zero or above if there are more ticks than its
        // starting value.
        if (countDownTime.value > 0){
            countDownTime.value = countDownTime.value - 1
        }
    }
    override fun onFinish() {
        //倒计时结束可以主动关闭对话框
        isCanClickBt.value = true
    }
}
