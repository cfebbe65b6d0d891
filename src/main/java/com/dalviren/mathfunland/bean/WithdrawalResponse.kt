package com.dalviren.mathfunland.bean

//res Withdrawals
data class WithdrawalResponse(
    val total: Int =0 ,
    val rows: List<WithdrawalRecord>?= emptyList() ,
    val code: Int? = 0 ,
    val msg: String ="" ,
)
