/*
 * Wraps composable content in MaterialTheme using a light scheme built from the purple and pink
 * seed colors. When running in a real Activity, it also tints the status bar with that scheme's
 * primary color after composition.
 */
package com.dalviren.mathfunland.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40
)

@Composable
fun BoardLayoutCCTheme(
    darkTheme: Boolean = isSystemInDarkTheme(), // 是否深色模式
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit // composable 内容
) {
    // The light scheme is used in every case, so the status bar is always tinted Purple40.
    val colorScheme = LightColorScheme


    val view = LocalView.current
    // Previews run in edit mode without an Activity window, so the cast below would fail there.
    if (!view.isInEditMode) {
        SideEffect {
            // The view's context must itself be an Activity; any other context throws
            // ClassCastException.
            val window = (view.context as Activity).window

            // 把状态栏颜色改掉
            window.statusBarColor = colorScheme.primary.toArgb()
            // 根据darkTheme控制状态栏图标颜色
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography, // 字体设置
        content = content
    )
}
