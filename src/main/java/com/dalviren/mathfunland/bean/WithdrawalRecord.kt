/*
 * Describes one withdrawal entry with amounts before and after, status, identifiers and audit
 * fields; WithdrawalResponse lists these as rows.
 */
package com.dalviren.mathfunland.bean

/**
 * Every property is nullable with an empty or zero default, so a record can be built with any
 * fields left out.
 */
data class WithdrawalRecord(
    val createBy: String?="",
    val createTime: String?="",
    val updateBy: String?="",
    val updateTime: String?="",
    val remark: String?="",
    val id: Long?=0,
    val outBatchNo: String?="",
    val withdrawType: String?="",
    val withdrawMoney: Int?=0,
    val withdrawTime: String?="",
    val withdrawStatus: String?="",
    val wxBatchNo: String?="",
    val withdrawUserId: Long?=0,
    val agencyId: String?="",
    val withdrawBeforeMoney: Int?=0,
    val withdrawAfterMoney: Int?=0,
    val delFlag: String?=""
)
