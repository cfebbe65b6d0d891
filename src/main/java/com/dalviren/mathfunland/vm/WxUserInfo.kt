/*
 * Holds a user's id, token and profile; ctTime defaults to construction time and stays mutable.
 */
package com.dalviren.mathfunland.vm

data class WxUserInfo(
    val userId: String = "",
    val token: String = "",
    val nickName: String = "",
    val headimgurl: String = "",
    val sex: String? = "0",
    var ctTime: Long = System.currentTimeMillis()
)
