package com.dalviren.mathfunland.vm

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalviren.mathfunland.ext.toJson

fun checkTokenIsNew(ctx: Context):Boolean{
	return try {
		val time = System.currentTimeMillis()
		val userInfoStr = spGetToken(ctx) as String
		val userInfoBean: WxUserInfo = Gson().fromJson(
			userInfoStr, object : TypeToken<WxUserInfo>() {}.type
		)
		(time - userInfoBean.ctTime) <= 30*60*1000
	}catch (e:Exception){
		false
	}
}

fun getUserToken(ctx: Context):String{
	val userInfoStr = spGetToken(ctx) as String
	val userInfoBean: WxUserInfo = Gson().fromJson(
		userInfoStr, object : TypeToken<WxUserInfo>() {}.type
	)
	return userInfoBean.token
}

fun getUserInfo(ctx: Context):WxUserInfo{
	val userInfoStr = spGetToken(ctx) as String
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
   = spSetIsAgreeYszctr(ctx, isAgree.toJson())

fun getIsAgreeYszc(ctx: Context):Boolean {
	return try {
		val s = spGetIsAgreeYszcStr(ctx) as String
		Gson().fromJson(
			s, object : TypeToken<Boolean>() {}.type
		)
	} catch (e: Exception) {
		false
	}
}

fun setIsFirstOpenApp(ctx: Context)
   = spSetIsFirstOpenAppStr(ctx, false.toJson())

fun getIsFirstOpenApp(ctx: Context):Boolean
   =  try {
		val s = spGetIsFirstOpenAppStr(ctx) as String
		Gson().fromJson(
			s, object : TypeToken<Boolean>() {}.type
		)
	}catch (e:Exception){
		true
	}
