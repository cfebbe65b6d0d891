/*
 * Suspend block for a coroutine scope that performs one GET and returns the body as text. It
 * registers the scope's Job as the request group.
 */
package com.dalviren.mathfunland.vm

import com.drake.net.request.Method
import com.drake.net.request.UrlRequest

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException

import java.util.concurrent.CancellationException

import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

// Builds the GET request, executes it synchronously and converts the response to a String.
class GetStringRequest(
    private val path: String,
    private val tag: Any?,
    private val interceptor: ((UrlRequest) -> Unit)?
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        // Checking first means a scope that is already cancelled throws before any request is
        // built.
        scope.coroutineContext.ensureActive()
        val request = UrlRequest().apply {
            setPath(path)
            method = Method.GET
            setGroup(scope.coroutineContext.get(Job))
            setTag(tag)
        }
        // The interceptor runs after the defaults, so it can add headers or change what was set
        // above.
        interceptor?.invoke(request)
        val okRequest = request.buildRequest()
        // execute blocks the calling thread until the response arrives, so callers need a
        // background dispatcher.
        val response = request.okHttpClient.newCall(okRequest).execute()
        try {
            return request.converter.onConvert(typeOf<String>(), response) as String
        } catch (t: CancellationException) {
            // Cancellation and the library's network errors pass through unchanged. Any other
            // converter failure is wrapped in a ConvertException that carries the response.
            throw t
        } catch (t: NetException) {
            throw t
        } catch (t: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", t)
        }
    }
}
