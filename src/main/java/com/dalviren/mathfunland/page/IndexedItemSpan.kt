/*
 * Turns a span lambda over index and item into a grid span function that takes only an index. It
 * fetches the item from items and passes the scope through, and the index must be valid for items.
 */
package com.dalviren.mathfunland.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class IndexedItemSpan(
    private val span: LazyGridItemSpanScope.(Int, Pair<Double, Boolean>) -> GridItemSpan,
    private val items: List<Pair<Double, Boolean>>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
