/*
 * Exchanges a login code for a user session. It runs a GET on the IO dispatcher, parses the JSON
 * reply, stores the user fields through setUserInfo and hands the token to callback. Every failure
 * path (a non-200 code, a parse error or a network error) calls spSetIsAutoLogin with false and
 * hands callback an empty string. WXEntryActivity reads that empty string as a failed login. Only
 * cancellation escapes.
 */
package com.dalviren.mathfunland.vm

import android.content.Context
import android.util.Log

import com.drake.net.exception.ConvertException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.exception.NetException
import com.dalviren.mathfunland.ext.toJson

import java.util.concurrent.CancellationException

import kotlin.reflect.typeOf

import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

internal class LoginTask(
    private val code: String,
    private val packageName: String,
    private val ctx: Context,
    private val callback: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val url = "https://www.service.example/wz-api/weChatLogin?code=$code&packageName=$packageName"
            val headers: (UrlRequest) -> Unit = {
                it.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            }
            // Builds the GET request, executes it synchronously and converts the response to a String.
            val deferred = scope.async(Dispatchers.IO + SupervisorJob()) {
                // The fresh SupervisorJob becomes this async's parent, so a failure inside reaches
                // this code only through await, where the catch below handles it. Dispatchers.IO
                // hosts the blocking execute call.
                coroutineContext.ensureActive()
                val request = UrlRequest().apply {
                    setPath(url)
                    method = Method.GET
                    setGroup(coroutineContext.get(Job))
                    setTag(null)
                }
                headers.invoke(request)
                val okRequest = request.buildRequest()
                val response = request.okHttpClient.newCall(okRequest).execute()
                try {
                    request.converter.onConvert(typeOf<String>(), response) as String
                } catch (t: CancellationException) {
                    throw t
                } catch (t: NetException) {
                    throw t
                } catch (t: Throwable) {
                    throw ConvertException(response, "An unexpected error occurred in the converter", t)
                }
            }
            val result = NetDeferred(deferred).await()
            Log.e("login", "result length = " + result.length)
            val jsonResult = JSONObject(result)
            val data = jsonResult.getString("data")
            // data is parsed before code is checked. A reply whose data field is missing or is not
            // a JSON object therefore fails here and takes the Exception path, whatever its code.
            val res = JSONObject(data)
            // getString turns a numeric 200 into "200", so both a number and a string match this
            // check.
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

        }catch (e:CancellationException){
            // Cancellation is rethrown ahead of the broad catch, so a cancelled coroutine is not
            // reported as a failed login.
            throw e
        }catch (e:Exception){
            Log.e("login", "登录Error: ${e.message}")
            spSetIsAutoLogin(ctx, false.toJson())
            callback.invoke("")
        }
    }
}
