/*
 * Callback that sets state.visible to true directly, not through updateVisible.
 */
package com.dalviren.mathfunland.page

class SetVisibleTrue(private val state: WithDrawViewState) : () -> Unit {
    override fun invoke() {
        state.visible.value = true
    }
}
