/*
 * Listens to a banner express ad's interaction events. Only the show event does work: it reads the
 * winning eCPM from the ad held in a Compose MutableState and reports it to the app view model
 * under the label BannerAD, as the feed-ad listener does. Clicks are only logged, and the render
 * callbacks have empty bodies.
 */
package com.dalviren.mathfunland.page

import android.content.Context
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dalviren.mathfunland.appVM

class TpBannerExpressInteractionListener(
    private val bannerAd: MutableState<TTNativeExpressAd?>,
    private val ctx: Context,
) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View?, type: Int) {
        Log.d("TpBanner", "banner clicked")
    }

    override fun onAdShow(view: View?, type: Int) {
        Log.d("TpBanner", "banner show")
        // The ad is read when the callback fires, so nothing is reported if the state is empty or
        // the ad has no mediation manager.
        val mediationManager = bannerAd.value?.mediationManager
        if (mediationManager == null) {
            return
        }
        val ecpmInfo = mediationManager.showEcpm

        if (ecpmInfo != null) {
            Log.e(
                "show",
                "穿山甲TpBanner:EcpmInfo: \nEcpm:" + ecpmInfo.ecpm.toDouble() + "  \n sdkName:" + ecpmInfo.sdkName
            )
            // eCPM is priced per thousand impressions, so 2000 is reported as 2.0 for this
            // impression, and zero or a negative value becomes 0.0.
            appVM.upAdInfo(ctx, ecpmInfo, if (ecpmInfo.ecpm.toDouble() > 0) ecpmInfo.ecpm.toDouble() / 1000 else 0.0, "BannerAD");
            // The full eCPM details are logged at error level after the report has been sent.
            Log.e(
                "TpBanner", "EcpmInfo: \n" +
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

    override fun onRenderFail(view: View?, msg: String?, code: Int) {

    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {

    }
}
