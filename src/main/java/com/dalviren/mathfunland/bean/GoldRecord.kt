/*
 * Pairs a time string with an integer gold amount; GoldRecordsResp lists these.
 */
package com.dalviren.mathfunland.bean

data class GoldRecord(
    val time: String,
    val gold: Int
)
