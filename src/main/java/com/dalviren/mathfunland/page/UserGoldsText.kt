/*
 * Shows a stored gold count as one line of white 12sp text inside a lazy list item, with Compose
 * trace events around it when tracing is on.
 */
package com.dalviren.mathfunland.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal class UserGoldsText(private val userGolds: Int) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        item: LazyItemScope,
    ) {
        val composer: Composer = currentComposer
        val changed = 0
        // changed is fixed at 0, and 0 and 0x51 is 0, not 16, so this skip branch is never taken
        // and the Text is composed on every call.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The same isTraceInProgress check guards both the start and the end, so a trace
            // section opened here is closed after the Text.
            if (isTraceInProgress()) {
                traceEventStart(
                    -109852499,
                    changed,
                    -1,
                    "com.dalviren.mathfunland.page.withdraw.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:842)",
                )
            }
            Text(
                userGolds.toString(),
                color = Color.White,
                fontSize = 12.sp,
                maxLines = 1
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
