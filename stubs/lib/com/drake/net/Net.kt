// Replacement of the Net library's coroutine requests (com.drake.net): GET/POST over OkHttp on Dispatchers.IO
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

inline fun <reified M> CoroutineScope.Get(path: String, tag: Any? = null, noinline block: (UrlRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO + SupervisorJob()) {
        UrlRequest().apply {
            setPath(path)
            method = Method.GET
            setGroup(coroutineContext[Job])
            setTag(tag)
            block?.invoke(this)
        }.execute<M>()
    }

inline fun <reified M> CoroutineScope.Post(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO + SupervisorJob()) {
        BodyRequest().apply {
            setPath(path)
            method = Method.POST
            setGroup(coroutineContext[Job])
            setTag(tag)
            block?.invoke(this)
        }.execute<M>()
    }
