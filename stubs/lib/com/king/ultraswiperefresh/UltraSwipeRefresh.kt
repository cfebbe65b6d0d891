// Replacement of UltraSwipeRefresh (com.king.ultraswiperefresh): a pull down at the top calls onRefresh, a pull up at the bottom calls onLoadMore
package com.king.ultraswiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Velocity

class UltraSwipeRefreshState {
    var isRefreshing by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
}

@Composable
fun rememberUltraSwipeRefreshState() = remember { UltraSwipeRefreshState() }

@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    vibrateEnabled: Boolean = false,
    content: @Composable () -> Unit
) {
    val haptic = LocalHapticFeedback.current
    val refresh by rememberUpdatedState(onRefresh)
    val loadMore by rememberUpdatedState(onLoadMore)
    val vibrate by rememberUpdatedState(vibrateEnabled)
    val connection = remember(state) {
        object : NestedScrollConnection {
            // the drag the content could not consume: > 0 pulls down past the top, < 0 pulls up past the bottom
            var pull = 0f

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source == NestedScrollSource.UserInput) pull += available.y
                return Offset.Zero
            }

            /**
             * Fires on any leftover pull, however short, and draws no header or footer, while the
             * library waits for the drag to pass a trigger distance and shows an indicator while
             * it works.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                val busy = state.isRefreshing || state.isLoading
                if (!busy && pull != 0f) {
                    if (vibrate) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    if (pull > 0) refresh() else loadMore()
                }
                pull = 0f
                return Velocity.Zero
            }
        }
    }
    Box(modifier.nestedScroll(connection)) { content() }
}
