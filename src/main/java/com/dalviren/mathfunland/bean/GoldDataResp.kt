/*
 * Wraps one non-null GoldData payload with a message string and integer code.
 */
package com.dalviren.mathfunland.bean

data class GoldDataResp(
    val msg: String,
    val code: Int,
    val data: GoldData
)
