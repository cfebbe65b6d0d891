/*
 * Response body carrying a message string and a numeric status code.
 */
package com.dalviren.mathfunland.bean

data class WxDrawResp(
    val msg:String,
    val code:Int
)
