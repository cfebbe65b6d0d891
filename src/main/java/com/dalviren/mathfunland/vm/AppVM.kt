/*
 * Keeps the user's session and two app flags as JSON strings in storage, and loads the user's gold
 * balance, paged earnings and withdrawal records and a withdrawal result into state flows. The
 * top-level helpers turn the JSON back into values, and readers without a try/catch pass parse
 * failures to their callers. AppVM runs each request in scopeNetLife and sends failures to catch
 * handlers. List loaders clear their list on page 1 and add rows from later pages to the end.
 */
package com.dalviren.mathfunland.vm

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalviren.mathfunland.ext.toJson
import android.util.Log
import androidx.lifecycle.ViewModel
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.drake.net.Get
import com.drake.net.internal.NetDeferred
import com.drake.net.utils.scopeNetLife
import com.dalviren.mathfunland.bean.GoldDataResp
import com.dalviren.mathfunland.bean.GoldRecord
import com.dalviren.mathfunland.bean.GoldRecordsResp
import com.dalviren.mathfunland.bean.WithdrawalRecord
import com.dalviren.mathfunland.bean.WithdrawalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * True only when the stored session parses and its ctTime is at most 30*60*1000 = 1,800,000 ms
 * before now; e.g. 20 minutes old gives 1,200,000 and so true.
 */
fun checkTokenIsNew(ctx: Context):Boolean{
	return try {
		val time = System.currentTimeMillis()
		val userInfoStr = spGetToken(ctx)
		val userInfoBean: WxUserInfo = Gson().fromJson(
			userInfoStr, object : TypeToken<WxUserInfo>() {}.type
		)
		(time - userInfoBean.ctTime) <= 30*60*1000
	}catch (e:Exception){
		// A missing or unparsable session counts as not new rather than raising.
		false
	}
}

/**
 * Has no try/catch, so a parse failure reaches the caller, here the network block whose catch
 * handler sees it.
 */
fun getUserToken(ctx: Context):String{
	val userInfoStr = spGetToken(ctx)
	val userInfoBean: WxUserInfo = Gson().fromJson(
		userInfoStr, object : TypeToken<WxUserInfo>() {}.type
	)
	return userInfoBean.token
}

fun getUserInfo(ctx: Context):WxUserInfo{
	val userInfoStr = spGetToken(ctx)
	val userInfoBean: WxUserInfo = Gson().fromJson(
		userInfoStr, object : TypeToken<WxUserInfo>() {}.type
	)
	return userInfoBean
}

fun setUserInfo(ctx: Context, wxUserInfo: WxUserInfo){
	spSetToken(ctx, wxUserInfo.toJson())
}

fun clearUserInfo(ctx: Context){
	spSetToken(ctx, "".toJson())
}

fun setIsAgreeYszc(ctx: Context, isAgree:Boolean)
   = spSetIsAgreeYszcStr(ctx, isAgree.toJson())

/**
 * Consent reads as false when nothing parseable is stored.
 */
fun getIsAgreeYszc(ctx: Context):Boolean {
	return try {
		val s = spGetIsAgreeYszcStr(ctx)
		Gson().fromJson(
			s, object : TypeToken<Boolean>() {}.type
		)
	} catch (e: Exception) {
		false
	}
}

/**
 * The only value ever written is false, so getIsFirstOpenApp returns true until this is called
 * once, and also when the stored value fails to parse.
 */
fun setIsFirstOpenApp(ctx: Context)
   = spSetIsFirstOpenAppStr(ctx, false.toJson())

fun getIsFirstOpenApp(ctx: Context):Boolean
   =  try {
		val s = spGetIsFirstOpenAppStr(ctx)
		Gson().fromJson(
			s, object : TypeToken<Boolean>() {}.type
		)
	}catch (e:Exception){
		true
	}

class AppVM : ViewModel() {

    /**
     * First is a status code: 0 is the idle value set by initWxDrawResult, and 2 is set when
     * wxDraw fails.
     */
    var wxDrawResult = MutableStateFlow(Pair(0, "网络异常"))
    var userGolds = MutableStateFlow(0)
    /**
     * Holds every page loaded so far, not just the latest one.
     */
    var earningsList = MutableStateFlow<MutableList<GoldRecord>>(ArrayList())
    var userDrawRecords = MutableStateFlow<MutableList<WithdrawalRecord>>(ArrayList())

    fun getEarningsList(ctx: Context, page: Int) {
        Log.e("getEarningsList", "page:--------$page ")
        // The first page starts the list over
        if (page == 1) {
            // Cleared before the request starts, so old rows are gone even if page 1 then fails.
            earningsList.value = ArrayList()
        }
        scopeNetLife {
            val url = "https://www.appserver.example/wz-api/operate/VideoManage/getEarningsList?pageNum=$page&pageSize=10"
            val getResponse = Get<String>(url) {
                addHeader("Authorization", "Bearer " + getUserToken(ctx))
            }.await()
            if (getResponse.isNotEmpty()) {
                val fromJson = Gson().fromJson<GoldRecordsResp>(getResponse, object : TypeToken<GoldRecordsResp>() {}.type)
                if (fromJson.rows.isNotEmpty()) {
                    // Builds a new list instead of changing the old one, so the flow gets a new
                    // value; e.g. 10 rows plus a page of 10 gives 20.
                    earningsList.value = (earningsList.value + fromJson.rows).toMutableList()
                }
            }
            Log.e("用户奖励记录", getResponse)
        }.catch {
            Log.e("用户奖励记录", "onFailure" + it.message)
        }
    }

    fun getUserGold(ctx: Context) {
        scopeNetLife {
            val authHeader = UserGoldAuthHeader(ctx)
            // The request runs on Dispatchers.IO under its own SupervisorJob and is awaited
            // through NetDeferred.
            val getResponse = NetDeferred(
                async(
                    Dispatchers.IO + SupervisorJob(),
                    block = GetStringRequest(
                        "https://www.appserver.example/wz-api/system/user/getUserGold", null, authHeader
                    )
                )
            ).await()
            Log.e("获取用户剩余金币", getResponse)
            if (getResponse.isNotEmpty()) {
                val fromJson = Gson().fromJson<GoldDataResp>(getResponse, GoldDataRespType().type)
                // Any code other than 200 leaves the previous balance unchanged.
                if (fromJson.code == 200) {
                    userGolds.update { fromJson.data.gold }
                }
            }
        }.catch(UserGoldErrorHandler)
    }

    fun getUserDrawRecords(ctx: Context, page: Int) {
        // The first page starts the list over
        if (page == 1) {
            userDrawRecords.value = ArrayList()
        }
        scopeNetLife {
            val responseData = Get<String>(
                "https://www.appserver.example/wz-api/withdraw/manage/detailsList?pageNum=$page&pageSize=10",
                block = UserDrawRecordsAuthHeader(ctx)
            ).await()
            Log.e("用户提现记录", responseData)
            if (responseData.isNotEmpty()) {
                val withdrawalResponse = Gson().fromJson<WithdrawalResponse>(responseData, WithdrawalResponseType().type)
                // rows may be null here, so an empty or missing list leaves the records as they
                // were.
                if (withdrawalResponse.rows != null && withdrawalResponse.rows.isNotEmpty()) {
                    userDrawRecords.value = (userDrawRecords.value + withdrawalResponse.rows).toMutableList()
                }
            }
        }.catch(UserDrawRecordsErrorHandler)
    }

    fun login(ctx: Context, code: String, packageName: String, callback: (String) -> Unit) {
        scopeNetLife(block = LoginTask(code, packageName, ctx, callback))
    }

    fun wxDraw(ctx: Context, amount: Double) {
        scopeNetLife(block = WxDrawTask(amount, ctx, this)).catch {
            // Any failure, including a token parse error, shows as status 2 with the network error
            // text.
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
        scopeNetLife(block = UpAdInfoTask(adType, showEcpm, ecpm, ctx)).catch(UpAdInfoErrorHandler)
    }

    fun initWxDrawResult() {
        // Call before a new withdrawal so observers don't see the last attempt's status.
        wxDrawResult.update { Pair(0, "网络异常") }
    }
}
