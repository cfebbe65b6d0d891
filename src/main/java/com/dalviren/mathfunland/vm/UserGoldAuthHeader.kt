/*
 * Puts the bearer token on the gold request, reading it through getUserToken at the moment the
 * request is configured.
 */
package com.dalviren.mathfunland.vm

import com.drake.net.request.UrlRequest

import android.content.Context

internal class UserGoldAuthHeader(private val ctx: Context) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        request.addHeader("Authorization", "Bearer ${getUserToken(ctx)}")
    }
}
