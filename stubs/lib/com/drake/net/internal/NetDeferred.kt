// Replacement of the Net library's NetDeferred (com.drake.net.internal): awaits a request's Deferred
package com.drake.net.internal

import kotlinx.coroutines.Deferred

class NetDeferred<M>(private val deferred: Deferred<M>) {
    suspend fun await(): M = deferred.await()
}
