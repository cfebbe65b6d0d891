package com.dalviren.mathfunland.vm

import J.e
import L.b_2

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.F_2

import q0.s_2

import t0.A_2
import t0.w_2
import t0.z

// Builds the GET request, executes it synchronously and converts the response to a String.
class AppVMGetUserGoldInvokeSuspendInlinedGetDefaultClosure1x1(
    private val path: String,
    private val tag: Any?,
    private val interceptor: ((e) -> Unit)?
) : suspend (z) -> String {
    override suspend fun invoke(p1: z): String {
        A_2.h(p1.coroutineContext)
        val request = e().apply {
            d(path)
            c_3 = 1
            c(p1.coroutineContext.get(w_2.a))
            e(tag)
        }
        interceptor?.invoke(request)
        B.a_2.a
        b_2.a(request.d_3, F_2.b())
        val okRequest = request.b()
        val response = request.e.newCall(okRequest).execute()
        try {
            return L.c.h(response.request).a(s_2.e(F_2.b()), response) as String
        } catch (t: CancellationException) {
            throw t
        } catch (t: NetException) {
            throw t
        } catch (t: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", t)
        }
    }
}
