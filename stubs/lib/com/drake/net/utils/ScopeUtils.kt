// Replacement of the Net library's scopeNetLife (com.drake.net.utils): runs a block on the main thread until the ViewModel is cleared
package com.drake.net.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ViewModel.scopeNetLife(block: suspend CoroutineScope.() -> Unit) = AndroidScope(viewModelScope).apply { launch(block = block) }
