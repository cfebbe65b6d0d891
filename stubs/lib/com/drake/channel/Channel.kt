// Replacement of the Channel event bus (com.drake.channel): receivers live until their owner is destroyed; events arrive on the main thread
package com.drake.channel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@PublishedApi
internal val channel = MutableSharedFlow<Pair<Any, String>>(extraBufferCapacity = 64)

fun sendEvent(event: Any, tag: String) {
    channel.tryEmit(event to tag)
}

inline fun <reified T> LifecycleOwner.receiveEvent(vararg tags: String, noinline block: suspend CoroutineScope.(T) -> Unit): Job =
    lifecycleScope.launch {
        channel.collect { (event, tag) ->
            if (event is T && (tags.isEmpty() || tag in tags)) block(event)
        }
    }
