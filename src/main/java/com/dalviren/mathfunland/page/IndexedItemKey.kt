/*
 * Turns a key function of index and item into an index-only one by reading items[index].
 */
package com.dalviren.mathfunland.page

class IndexedItemKey(
    private val key: (Int, Pair<Double, Boolean>) -> Any,
    private val items: List<Pair<Double, Boolean>>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
