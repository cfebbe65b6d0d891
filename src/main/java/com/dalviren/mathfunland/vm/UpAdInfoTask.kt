/*
 * Uploads one ad impression record by posting with UpAdInfoRequest as the request block. It waits
 * for the reply, then logs the plain record, its encrypted form and the reply text. A failed post
 * throws from await before any log runs.
 */
package com.dalviren.mathfunland.vm

import android.content.Context
import android.os.Build
import android.util.Log
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.drake.net.Post
import com.dalviren.mathfunland.R
import com.dalviren.mathfunland.common.AesEncryptUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class UpAdInfoTask(private val adType:String,private val showEcpm: MediationAdEcpmInfo,private val price:Double,private val ctx:Context) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val resp = scope.Post<String>(
			"https://www.backend.example/wz-api/operate/VideoManage",
			block = UpAdInfoRequest(ctx, adType, showEcpm, price)
		).await()
		// These logs rebuild the record separately from UpAdInfoRequest. A field change there must
		// be repeated here for the logs to match what was sent.
		Log.e("show","上传广告信息"+JSONObject().put("adType", adType)
			.put("adPlatform", showEcpm.sdkName).put("appSource", ctx.getString(R.string.app_name))
			.put("adId", showEcpm.slotId).put("ecpm",showEcpm.ecpm).put("ecpmReality",price.toString()).put("model",Build.MODEL))
		Log.e("show","上传广告信息"+AesEncryptUtils.encrypt(JSONObject().put("adType", adType)
			.put("adPlatform", showEcpm.sdkName).put("appSource", ctx.getString(R.string.app_name))
			.put("adId", showEcpm.slotId).put("ecpm",showEcpm.ecpm).put("ecpmReality",price.toString()).put("model",Build.MODEL).toString()))
		Log.e("show","上传广告信息"+resp)
	}
}
