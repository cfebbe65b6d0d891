/*
 * Handles the events of an express-rendered feed ad from the mediation SDK. On a successful render
 * it puts the ad's own view into a host FrameLayout, and on show it reads the winning eCPM and
 * reports it to the app view model under the label InformationFlowAD. Both paths read the ad from
 * a Compose MutableState when the callback fires, and they return early when it is null.
 */
package com.dalviren.mathfunland.page

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.dalviren.mathfunland.appVM
import com.dalviren.mathfunland.gg.utils.UIUtils

class InformationFlowAdRenderListener(
    private val mTTFeedAd: MutableState<TTFeedAd?>,
    private val ctx: Context,
    private val container: FrameLayout,
) : MediationExpressRenderListener {
    override fun onAdClick() {
        Log.d("InformationFlowAD", "feed express click")
    }

    override fun onAdShow() {
        Log.d("InformationFlowAD", "feed express show")
        // Without an ad or a mediation manager there is no eCPM to report, so the show event ends
        // after its log line.
        val mediationManager = mTTFeedAd.value?.mediationManager
        if (mediationManager == null) {
            return
        }
        val ecpmInfo = mediationManager.showEcpm

        if (ecpmInfo != null) {
            Log.e(
                "show",
                "穿山甲InformationFlowAD:EcpmInfo: \nEcpm:" + ecpmInfo.ecpm.toDouble() + "  \n sdkName:" + ecpmInfo.sdkName
            )
            // eCPM is a price per thousand impressions, so it is turned into the value of this one
            // impression: 1500 becomes 1.5, while 0 or a negative value is sent as 0.0.
            appVM.upAdInfo(ctx, ecpmInfo, if (ecpmInfo.ecpm.toDouble() > 0) ecpmInfo.ecpm.toDouble() / 1000 else 0.0, "InformationFlowAD");
            Log.e(
                "InformationFlowAD", "EcpmInfo: \n" +
                        "SdkName: " + ecpmInfo.sdkName + ",\n" +
                        "SdkName: " + ecpmInfo.sdkName + ",\n" +
                        "SdkName: " + ecpmInfo.sdkName + ",\n" +
                        "CustomSdkName: " + ecpmInfo.customSdkName + ",\n" +
                        "SlotId: " + ecpmInfo.slotId + ",\n" +
                        "Ecpm: " + ecpmInfo.ecpm + ",\n" +
                        "ReqBiddingType: " + ecpmInfo.reqBiddingType + ",\n" +
                        "ErrorMsg: " + ecpmInfo.errorMsg + ",\n" +
                        "RequestId: " + ecpmInfo.requestId + ",\n" +
                        "RitType: " + ecpmInfo.ritType + ",\n" +
                        "AbTestId: " + ecpmInfo.abTestId + ",\n" +
                        "ScenarioId: " + ecpmInfo.scenarioId + ",\n" +
                        "SegmentId: " + ecpmInfo.segmentId + ",\n" +
                        "Channel: " + ecpmInfo.channel + ",\n" +
                        "SubChannel: " + ecpmInfo.subChannel + ",\n" +
                        "customData: " + ecpmInfo.customData
            )
        }
    }

    override fun onRenderFail(view: View, errMsg: String, errCode: Int) {
        Log.d("InformationFlowAD", "feed express render fail, errCode: $errCode, errMsg: $errMsg")
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, b: Boolean) {
        Log.d("InformationFlowAD", "feed express render success")
        // The view passed in is only checked for null; the view that gets attached is the ad's own
        // adView.
        if (mTTFeedAd.value == null || view == null) {
            return
        }
        val expressFeedAdView = mTTFeedAd.value?.adView
        // Android's addView throws for a child that already has a parent, so the ad view goes
        // through removeFromParent before it is added to the emptied container, which then holds
        // only this ad.
        UIUtils.removeFromParent(expressFeedAdView)
        container.removeAllViews()
        container.addView(expressFeedAdView)
    }
}
