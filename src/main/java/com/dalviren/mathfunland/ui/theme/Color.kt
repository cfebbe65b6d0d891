/*
 * Defines the app's fixed Compose color palette as top-level constants: a few Material seed colors
 * plus base colors, each with translucent variants made by copying the base and replacing only its
 * alpha. The numeric suffix gives that alpha on a 0–255 scale.
 */
package com.dalviren.mathfunland.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

/**
 * This trio seeds LightColorScheme in Theme.kt as primary, secondary and tertiary.
 */
val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val BgColor2_255 = Color(0xFF10243A)
val BGColor255 = Color(0xFF6EF9E4)
/**
 * The f suffix forces float division, so 200/255f is about 0.784; integer 200/255 would be 0 and
 * make the color fully transparent.
 */
val BGColor200 = BGColor255.copy(alpha = 200/255f)
val BGColor160 = BGColor255.copy(alpha = 160/255f)
val BGColor120 = BGColor255.copy(alpha = 120/255f)
val BGColor80 = BGColor255.copy(alpha = 80/255f)
val BGColor40 = BGColor255.copy(alpha = 40/255f)
val BGColor20 = BGColor255.copy(alpha = 20/255f)

val MainColor255 = Color(0xFF010B14)
val MainColor200 = MainColor255.copy(alpha = 200/255f)
val MainColor180 = MainColor255.copy(alpha = 180/255f)
val MainColor160 = MainColor255.copy(alpha = 160/255f)
val MainColor140 = MainColor255.copy(alpha = 140/255f)
val MainColor120 = MainColor255.copy(alpha = 120/255f)
val MainColor100 = MainColor255.copy(alpha = 100/255f)
val MainColor80 = MainColor255.copy(alpha = 80/255f)
val MainColor60 = MainColor255.copy(alpha = 60/255f)
val MainColor40 = MainColor255.copy(alpha = 40/255f)
val MainColor20 = MainColor255.copy(alpha = 20/255f)

val White255 = Color(0xFFFFFFFF)
val White200 = White255.copy(alpha = 200/255f)
val White160 = White255.copy(alpha = 160/255f)
val White120 = White255.copy(alpha = 120/255f)
val White80 = White255.copy(alpha = 80/255f)

val Black255 = Color(0xFF000000)
val Black180 = Black255.copy(alpha = 180/255f)
val Black160 = Black255.copy(alpha = 160/255f)
val Black120 = Black255.copy(alpha = 120/255f)
val Black80 = Black255.copy(alpha = 80/255f)
val Black20 = Black255.copy(alpha = 20/255f)

/**
 * Both gray tones get alpha 225/255, about 0.88, rather than full opacity.
 */
val E0E0E0255 = Color(0xFFE0E0E0).copy(alpha = 225/255f)
val EDEDED255 = Color(0xFFEDEDED).copy(alpha = 225/255f)
val Gray255 = Color(0xFFF1F2F6)

val Red255 = Color(0xFFFF2D55)
val Orange255 = Color(0xFFFF9F0A)
val Yellow255 = Color(0xFFFFFC67)
