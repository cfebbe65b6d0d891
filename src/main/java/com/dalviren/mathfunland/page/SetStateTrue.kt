/*
 * Zero-argument callback that passes true to the state's updateVisible.
 */
package com.dalviren.mathfunland.page

class SetStateTrue(private val state: WithDrawViewState) : () -> Unit {
    override fun invoke() {
        state.updateVisible(true)
    }
}
