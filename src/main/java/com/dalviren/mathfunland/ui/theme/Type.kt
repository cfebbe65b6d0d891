package com.dalviren.mathfunland.ui.theme

import androidx.compose.material3.Typography

// 字体设置: Material 默认字体
val Typography = Typography()
