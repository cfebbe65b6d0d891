/*
 * Converts dp to pixels using the display density, and detaches a view from its ViewGroup parent.
 */
package com.dalviren.mathfunland.gg.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

object UIUtils {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, so 10dp at density 2.75 gives 27.5
     * + 0.5 = 28 px.
     */
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    //广告 View 添加到新容器前先从原父容器移除
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
