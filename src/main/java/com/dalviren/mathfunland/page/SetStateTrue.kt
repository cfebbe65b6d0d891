package com.dalviren.mathfunland.page

import R.WithDrawViewState

class SetStateTrue(private val state: WithDrawViewState) : () -> Unit {
    override fun invoke() {
        state.updateVisible(true)
    }
}
