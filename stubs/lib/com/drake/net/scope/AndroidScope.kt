// Replacement of the Net library's AndroidScope (com.drake.net.scope): a main-thread scope whose errors go to catch
package com.drake.net.scope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class AndroidScope(parent: CoroutineScope) : CoroutineScope {
    private var onError: AndroidScope.(Throwable) -> Unit = { it.printStackTrace() }

    override val coroutineContext: CoroutineContext =
        parent.coroutineContext + Dispatchers.Main + CoroutineExceptionHandler { _, t -> onError(t) }

    fun catch(block: AndroidScope.(Throwable) -> Unit) = apply { onError = block }
}
