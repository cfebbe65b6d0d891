/*
 * Fills a lazy grid with one pill per withdrawal amount, where each list entry pairs an amount
 * with its selected flag. A tap rewrites the shared list so that exactly one entry is selected.
 * Because the list is snapshot state, the grid then recomposes with the new colors.
 */
package com.dalviren.mathfunland.page

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalviren.mathfunland.ext.debouncedClickable

internal class WithdrawAmountGrid(private val listState: SnapshotStateList<Pair<Double, Boolean>>) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        lazyGridScope.itemsIndexed(listState) { index, item ->
            Box(
                modifier = Modifier
                    .border(1.dp, Color(249, 114, 15), RoundedCornerShape(20.dp))
                    .background(
                        color = if (item.second) Color(249, 114, 15) else Color.Transparent,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .debouncedClickable {
                        // 更新选中状态
                        for(i in listState.indices){
                            // From [(1.0,false),(5.0,true)], a tap on index 0 yields
                            // [(1.0,true),(5.0,false)]. Every entry is rewritten, not just the
                            // tapped one.
                            listState[i] = Pair(listState[i].first, i == index)
                        }
                    }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // The label appends 元 to Double.toString, so 1.0 shows as "1.0元".
                Text(
                    text = item.first.toString() + "元",
                    color = if (item.second) Color.White else Color(249, 114, 15),
                    fontSize = 14.sp
                )
            }
        }
    }
}
