package com.dalviren.mathfunland.vm

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.drake.net.Get
import com.drake.net.internal.NetDeferred
import com.drake.net.utils.scopeNetLife
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalviren.mathfunland.bean.GoldDataResp
import com.dalviren.mathfunland.bean.GoldRecordsResp
import com.dalviren.mathfunland.bean.WithdrawalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AppVM : ViewModel() {

    var wxDrawResult = MutableStateFlow(Pair(0, "网络异常"))
    var userGolds = MutableStateFlow(0)
    var earningsList = MutableStateFlow<MutableList<GoldRecordsResp.Row>>(ArrayList())
    var userDrawRecords = MutableStateFlow<MutableList<WithdrawalResponse.Row>>(ArrayList())

    fun getEarningsList(ctx: Context, page: Int) {
        Log.e("getEarningsList", "page:--------$page ")
        // The first page starts the list over
        if (page == 1) {
            earningsList.value.clear()
        }
        scopeNetLife {
            val url = "https://www.appserver.example/wz-api/operate/VideoManage/getEarningsList?pageNum=$page&pageSize=10"
            val getResponse = Get<String>(url) {
                addHeader("Authorization", "Bearer " + getUserToken(ctx))
            }.await()
            if (getResponse.isNotEmpty()) {
                val fromJson = Gson().fromJson<GoldRecordsResp>(getResponse, object : TypeToken<GoldRecordsResp>() {}.type)
                if (fromJson.getRows().isNotEmpty()) {
                    earningsList.value = (earningsList.value + fromJson.getRows()).toMutableList()
                }
            }
            Log.e("用户奖励记录", getResponse)
        }.catch {
            Log.e("用户奖励记录", "onFailure" + it.message)
        }
    }

    fun getUserGold(ctx: Context) {
        scopeNetLife {
            val result = AppVMGetUserGoldResultClosure1x1(ctx)
            val getResponse = NetDeferred(
                async(
                    Dispatchers.IO + SupervisorJob(),
                    block = AppVMGetUserGoldInvokeSuspendInlinedGetDefaultClosure1x1(
                        "https://www.appserver.example/wz-api/system/user/getUserGold", null, result
                    )
                )
            ).await()
            Log.e("获取用户剩余金币", getResponse)
            if (getResponse.isNotEmpty()) {
                val fromJson = Gson().fromJson<GoldDataResp>(getResponse, AppVMGetUserGoldInvokeSuspendInlinedFromJsonClosure1x1().type)
                if (fromJson.getCode() == 200) {
                    userGolds.update { fromJson.getData().getGold() }
                }
            }
        }.catch(AppVMGetUserGoldClosure2)
    }

    fun getUserDrawRecords(ctx: Context, page: Int) {
        // The first page starts the list over
        if (page == 1) {
            userDrawRecords.value.clear()
        }
        scopeNetLife {
            val responseData = Get<String>(
                "https://www.appserver.example/wz-api/withdraw/manage/detailsList",
                block = AppVMGetUserDrawRecordsResultClosure1x1(ctx)
            ).await()
            Log.e("用户提现记录", responseData)
            if (responseData.isNotEmpty()) {
                val withdrawalResponse = Gson().fromJson<WithdrawalResponse>(responseData, AppVMGetUserDrawRecordsInvokeSuspendInlinedFromJsonClosure1x1().type)
                if (withdrawalResponse.getRows() != null && withdrawalResponse.getRows().isNotEmpty()) {
                    userDrawRecords.value = (userDrawRecords.value + withdrawalResponse.getRows()).toMutableList()
                }
            }
        }.catch(AppVMGetUserDrawRecordsClosure2)
    }

    fun login(ctx: Context, code: String, packageName: String, callback: (String) -> Unit) {
        scopeNetLife(block = AppVMLoginClosure(code, packageName, ctx, callback))
    }

    fun wxDraw(ctx: Context, amount: Double) {
        scopeNetLife(block = AppVMWxDrawClosure(amount, ctx, this)).catch {
            wxDrawResult.update { Pair(2, "网络异常") }
            Log.e("用户提现", "onFailure" + it.message)
        }
    }

    fun upAdInfo(
        ctx: Context,
        showEcpm: MediationAdEcpmInfo,
        ecpm: Double,
        adType: String
    ) {
        Log.e("xx", "upAdInfo----------------adType: $adType")
        scopeNetLife(block = AppVMUpAdInfoClosure(adType, showEcpm, ecpm, ctx)).catch(AppVMUpAdInfoClosure2)
    }

    fun initWxDrawResult() {
        wxDrawResult.update { Pair(0, "网络异常") }
    }
}
