package com.dalviren.mathfunland.page

import R.WithDrawViewState

class SetVisibleTrue(private val state: WithDrawViewState) : () -> Unit {
    override fun invoke() {
        state.visible.value = true
    }
}
