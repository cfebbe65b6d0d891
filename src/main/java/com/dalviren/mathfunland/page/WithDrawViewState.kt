/*
 * Holds the withdraw page's visibility as Compose state. It starts hidden and is changed through
 * updateVisible.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.mutableStateOf

//提现页可见状态
class WithDrawViewState {
    val visible = mutableStateOf(false)

    fun updateVisible(isVisible: Boolean) {
        visible.value = isVisible
    }
}
