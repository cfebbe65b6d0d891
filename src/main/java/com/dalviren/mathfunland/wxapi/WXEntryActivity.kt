/*
 * Serves both sides of the authorization. A fresh launch whose intent the SDK does not recognize
 * sends the request. The SDK's callback intent, delivered through onCreate or onNewIntent, is
 * routed to onResp.
 */
package com.dalviren.mathfunland.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dalviren.mathfunland.R
import com.dalviren.mathfunland.appVM
import com.drake.channel.sendEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

//微信登录: 发起授权请求, 拿到 code 后登录服务器, 结果通过 "wx_login_info" 事件通知登录页
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_entry)
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        api.registerApp(WX_APP_ID)
        // handleIntent returning false means this launch is not an SDK callback, so the activity
        // starts a new authorization with the package name as state.
        if (!api.handleIntent(intent, this)) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = packageName
            Log.e("WXEntryActivity", "sendReq: " + api.sendReq(req))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest callback before that callback is
        // handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The activity stays open until login finishes. The event carries true only when a
            // non-empty token came back, and then the activity closes.
            appVM.login(this, resp.code, packageName) { token ->
                sendEvent(token.isNotEmpty(), "wx_login_info")
                finish()
            }
        } else {
            // Cancelled, denied or non-auth responses close the activity without sending any
            // event.
            Log.e("WXEntryActivity", "登录取消: ${resp?.errCode}")
            finish()
        }
    }

    companion object {
        const val WX_APP_ID = ""
    }
}
