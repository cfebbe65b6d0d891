package com.dalviren.mathfunland.vm

import J.e

import android.content.Context

internal class AppVMGetUserDrawRecordsResultClosure1x1(private val ctx: Context) : (e) -> Unit {
    override fun invoke(p1: e) {
        p1.a("Authorization", "Bearer ${getUserToken(ctx)}")
    }
}
