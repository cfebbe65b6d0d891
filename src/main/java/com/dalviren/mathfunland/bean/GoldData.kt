/*
 * Holds a single integer gold amount, used as a response payload.
 */
package com.dalviren.mathfunland.bean

data class GoldData(
    val gold: Int
)
