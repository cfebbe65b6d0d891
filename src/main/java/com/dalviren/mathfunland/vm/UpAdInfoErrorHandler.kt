/*
 * Failure handler for the ad info upload. It only logs the error message; nothing is retried or
 * reported further.
 */
package com.dalviren.mathfunland.vm

import android.util.Log
import com.drake.net.scope.AndroidScope

object UpAdInfoErrorHandler : (AndroidScope, Throwable) -> Unit {
	override fun invoke(scope: AndroidScope, it: Throwable) {
		Log.e("show","上传广告信息onFailure"+it.message)
	}
}
