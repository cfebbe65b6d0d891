package com.dalviren.mathfunland.vm

import K.d

import android.util.Log

internal object AppVMGetUserDrawRecordsClosure2 : (d, Throwable) -> Unit {
    override fun invoke(p1: d, throwable: Throwable) {
        Log.e("用户提现记录", "onFailure" + throwable.message)
    }
}
