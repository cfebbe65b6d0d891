/*
 * The routing runs once when the splash first composes, because LaunchedEffect(Unit) does not
 * restart on recomposition.
 */
package com.dalviren.mathfunland.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.vm.checkTokenIsNew

//闪屏: token有效进首页, 否则进登录页, 闪屏页不留在返回栈
@Composable
fun SpPage() {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        mNavController.navigate(if (checkTokenIsNew(context)) "home" else "login") {
            // Removing "sp" as well means Back from the target page never returns to the splash.
            popUpTo("sp") { inclusive = true }
        }
    }
}
