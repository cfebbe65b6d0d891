/*
 * Starts the ByteDance ad SDK and hands out its ad manager. init passes to doInit, which builds
 * the config, calls TTAdSdk.init and then TTAdSdk.start, and sets sInit so that later init calls
 * do nothing. get reads the manager straight from TTAdSdk, logs its SDK version, and never checks
 * sInit.
 */
package com.dalviren.mathfunland.gg.utils

import android.content.Context
import android.util.Log

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

object TTAdManagerUtil {
    const val TAG: String = "TTAdManagerUtil"
    private var sInit = false

    /**
     * 构建广告配置
     */
    private fun buildConfig(): TTAdConfig {
        return TTAdConfig.Builder()
            .appId("")
            .appName("")
            .titleBarTheme(1)
            .debug(true)
            .useMediation(true)
            .build()
    }

    /**
     * 初始化广告
     */
    private fun doInit(context: Context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig())
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    Log.i(TAG, "success: " + TTAdSdk.isInitSuccess())
                }

                override fun fail(code: Int, msg: String) {
                    Log.i(TAG, "fail:  code = $code msg = $msg")
                }
            })
            // The flag is set right after start is called, not in success, so init does not retry
            // after a failed start.
            sInit = true
        }
    }

    //通过sInit避免重复初始化
    fun init(context: Context) {
        doInit(context)
    }

    /**
     * 返回adManager
     */
    fun get(): TTAdManager? {
        Log.e(TAG, "get: " + TTAdSdk.getAdManager().sdkVersion)
        return TTAdSdk.getAdManager()
    }
}
