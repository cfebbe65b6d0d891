package com.dalviren.mathfunland.page

class WithdrawPageWithdrawPageInvokeInlinedItemsIndexedDefaultClosure6x1x3x1x3x1x1(
    private val key: (Int, Pair<Double, Boolean>) -> Any,
    private val items: List<Pair<Double, Boolean>>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
