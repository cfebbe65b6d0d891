/*
 * Submits a withdrawal of withdrawMoney with withdrawType 1 and an encrypted payload. The outcome
 * is published to vm.wxDrawResult as a status and message pair.
 */
package com.dalviren.mathfunland.vm

import android.content.Context
import android.util.Log
import com.drake.net.Post
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalviren.mathfunland.bean.WxDrawResp
import com.dalviren.mathfunland.common.AesEncryptUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class WxDrawTask(private val withdrawMoney:Double, private val ctx:Context,private val vm:AppVM) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val r = scope.Post<String>("https://www.backend.example/wz-api/withdraw/manage"){
			addHeader("Authorization", "Bearer ${getUserToken(ctx)}")
			// the encrypted payload is sent wrapped in a "data" field
			body = RequestBody.create(
				"application/json; charset=utf-8".toMediaTypeOrNull(),
				JSONObject().put("data", AesEncryptUtils.encrypt(JSONObject().put("withdrawType",1)
					.put("withdrawMoney",withdrawMoney).toString())).toString()
			)
		}.await()
		Log.e("用户提现","提现金额---$withdrawMoney")
		Log.e("用户提现",r)
		// An empty reply gives (2, "网络异常"), code 200 gives (1, msg), and any other code gives (2,
		// msg). The early return keeps the failure update below from overwriting a success.
		if (r.isNotEmpty()){
			val resp = Gson().fromJson<WxDrawResp>(
				r, object : TypeToken<WxDrawResp>() {}.type)
			if (resp.code == 200){
				vm.wxDrawResult.update { Pair(1, resp.msg) }
				return
			}
			vm.wxDrawResult.update { Pair(2, resp.msg) }
		}else{
			vm.wxDrawResult.update { Pair(2, "网络异常") }
		}
	}
}
