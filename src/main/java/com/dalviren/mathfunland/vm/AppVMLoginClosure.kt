package com.dalviren.mathfunland.vm

import I.b_2
import J.e

import android.content.Context
import android.util.Log

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.dalviren.mathfunland.ext.toJson

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.F_2

import org.json.JSONObject

import q0.s_2

import t0.A_2
import t0.I_2
import t0.w_2
import t0.z

internal class AppVMLoginClosure(
    private val code: String,
    private val packageName: String,
    private val ctx: Context,
    private val callback: (String) -> Unit
) : suspend (z) -> Unit {
    override suspend fun invoke(p1: z) {
        try {
            val url = "https://www.service.example/wz-api/weChatLogin?code=$code&packageName=$packageName"
            val headers: (e) -> Unit = {
                it.a("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            }
            // Builds the GET request, executes it synchronously and converts the response to a String.
            val deferred = p1.async(I_2.b + A_2.b()) {
                A_2.h(coroutineContext)
                val request = e().apply {
                    d(url)
                    c_3 = 1
                    c(coroutineContext.get(w_2.a))
                    e(null)
                }
                headers.invoke(request)
                B.a_2.a
                L.b_2.a(request.d_3, F_2.b())
                val okRequest = request.b()
                val response = request.e.newCall(okRequest).execute()
                try {
                    L.c.h(response.request).a(s_2.e(F_2.b()), response) as String
                } catch (t: CancellationException) {
                    throw t
                } catch (t: NetException) {
                    throw t
                } catch (t: Throwable) {
                    throw ConvertException(response, "An unexpected error occurred in the converter", t)
                }
            }
            val result = b_2(deferred).q()
            Log.e("login", "result = " + result)
            val jsonResult = JSONObject(result)
            val data = jsonResult.getString("data")
            val res = JSONObject(data)
            if (jsonResult.getString("code") == "200") {
                val uId = res.getString("userId")
                val token = res.getString("token")
                val nickName = res.getString("nickName")
                val headimgUrl = res.getString("headimgurl")
                val sex = res.getString("sex")
                setUserInfo(ctx, WxUserInfo(uId, token, nickName, headimgUrl, sex))
                callback.invoke(token)
            }else{
                Log.e("login", "登录失败: $jsonResult")
               spSetIsAutoLogin(ctx, false.toJson())
                callback.invoke("")
            }

        }catch (e:Exception){
            Log.e("login", "登录Error: ${e.message}")
            spSetIsAutoLogin(ctx, false.toJson())
            callback.invoke("")
        }
    }
}
