/*
 * Configures the ad info upload. It adds a bearer token header and builds a JSON record of the
 * shown ad's platform, slot, eCPM, actual price and device model. That record is encrypted with
 * AesEncryptUtils and sent as a JSON body holding only the ciphertext under "data".
 */
package com.dalviren.mathfunland.vm

import com.drake.net.request.BodyRequest

import android.content.Context
import android.os.Build

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.dalviren.mathfunland.R
import com.dalviren.mathfunland.common.AesEncryptUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

internal class UpAdInfoRequest(private val ctx:Context, private val adType: String, private val showEcpm: MediationAdEcpmInfo, private val price:Double) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.addHeader("Authorization", "Bearer ${getUserToken(ctx)}")
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        // price is sent in its string form, so 1.5 goes out as "1.5", while ecpm is put exactly as
        // the SDK returns it.
        val byteObj = JSONObject()
            .put("adType", adType)
            .put("adPlatform", showEcpm.sdkName)
            .put("appSource", ctx.getString(R.string.app_name))
                .put("adId", showEcpm.slotId)
            .put("ecpm", showEcpm.ecpm)
            .put("ecpmReality", price.toString())
            .put("model", Build.MODEL)
            .toString()
        val jsonObj = JSONObject()
            .put("data", AesEncryptUtils.encrypt(byteObj))
            .toString()
        request.body = RequestBody.create(type, jsonObj)
    }
}
