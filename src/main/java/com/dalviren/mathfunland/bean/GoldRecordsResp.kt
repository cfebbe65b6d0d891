/*
 * Carries GoldRecord rows alongside a separate total count, code and message.
 */
package com.dalviren.mathfunland.bean

data class GoldRecordsResp(
    val total: Int,
    val rows: List<GoldRecord>,
    val code: Int,
    val msg: String,
)
