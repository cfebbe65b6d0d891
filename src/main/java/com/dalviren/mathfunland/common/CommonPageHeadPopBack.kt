/*
 * Callable object that pops the shared navigation controller's back stack.
 */
package com.dalviren.mathfunland.common

import com.dalviren.mathfunland.mNavController

internal object CommonPageHeadPopBack : () -> Unit {

    override fun invoke() {
        mNavController.popBackStack()
    }
}
