/*
 * Small helpers: JSON encoding with a new Gson on each call, keeping only the first dot in a
 * string, short toasts, and a click modifier that accepts one click per second.
 */
package com.dalviren.mathfunland.ext

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.gson.Gson

fun Any.toJson(): String = Gson().toJson(this)

//只保留第一个小数点
fun String.removeExtraDots(): String {
    val first = indexOf('.')
    if (first < 0) return this
    // Example: "1.2.3" gives "1." + "23" = "1.23", and a string with no dot is returned unchanged.
    return substring(0, first + 1) + substring(first + 1).replace(".", "")
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

//防重点击: 1秒内只响应一次
fun Modifier.debouncedClickable(onClick: () -> Unit): Modifier = composed {
    // remember inside composed gives each modified element its own last-click time that survives
    // recomposition, and the starting value of 0 lets the first click through.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    clickable {
        val currentTime = System.currentTimeMillis()
        if (currentTime - 1000 >= lastClickTime.longValue) {
            onClick()
            lastClickTime.longValue = currentTime
        }
    }
}
