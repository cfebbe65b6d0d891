/*
 * Lets list rendering ask for an item's content type by position; out-of-range indexes throw.
 */
package com.dalviren.mathfunland.page

//按下标取出列表元素，再交给 contentType 计算
class ItemContentType(private val contentType: (Any) -> Any?, private val items: List<Any>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
