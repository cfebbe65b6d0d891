package com.dalviren.mathfunland.vm

import K.d

import android.util.Log

internal object AppVMGetUserGoldClosure2 : (d, Throwable) -> Unit {
    override fun invoke(p1: d, throwable: Throwable) {
        Log.e("获取用户剩余金币", "onFailure,," + throwable.message)
    }
}
