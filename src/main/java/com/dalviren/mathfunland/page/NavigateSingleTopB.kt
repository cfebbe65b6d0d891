/*
 * Same as NavigateSingleTopA: a repeated navigation reuses the destination already on top.
 */
package com.dalviren.mathfunland.page

import androidx.navigation.NavOptionsBuilder

//是否以singleTop模式启动
object NavigateSingleTopB : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = true
    }
}
