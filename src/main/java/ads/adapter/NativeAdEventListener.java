/*
 * Forwards events of a single native ad to the wrapper's mediation caller and logs video lifecycle
 * events. Exposure and click relay to the Caller held by the wrapper, passing an event code with
 * no payload and no expected result, and are dropped while that caller is null. Video init,
 * loading, ready, loaded, start, click and stop only write an info log under the wrapper's tag;
 * errors, status changes, pause, resume and completion are ignored.
 */
package ads.adapter;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 广告事件监听event。包含:广告展示、点击等事件以及视频状态变化事件
 */
public final class NativeAdEventListener implements NativeADEventListener, NativeADMediaListener {

    /**
     * Wrapper whose caller and tag are read at each callback, so later changes to them take
     * effect.
     */
    public final NativeAdWrapper nativeAd;

    /**
     * 构造方法。
     *
     * @param nativeAd 广告包装器
     */
    public NativeAdEventListener(NativeAdWrapper nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onADExposed() {
        Caller mGMAd = nativeAd.mGMAd;
        // No event is forwarded while the wrapper has no mediation caller attached.
        if (mGMAd != null) {
            // 1008：展示事件
            mGMAd.call(1008, null, Void.class);
        }
    }

    @Override
    public void onADClicked() {
        Caller mGMAd = nativeAd.mGMAd;
        if (mGMAd != null) {
            // 1009：点击事件
            mGMAd.call(1009, null, Void.class);
        }
    }

    @Override
    public void onADError(AdError error) {

    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onVideoInit() {
        MediationApiLog.i(nativeAd.tag, "onVideoInit: ");
    }

    @Override
    public void onVideoLoading() {
        MediationApiLog.i(nativeAd.tag, "onVideoLoading: ");
    }

    @Override
    public void onVideoReady() {
        MediationApiLog.i(nativeAd.tag, "onVideoReady");
    }

    @Override
    public void onVideoLoaded(int i) {
        MediationApiLog.i(nativeAd.tag, "onVideoLoaded: ");
    }

    @Override
    public void onVideoStart() {
        MediationApiLog.i(nativeAd.tag, "onVideoStart");
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoClicked() {
        MediationApiLog.i(nativeAd.tag, "onVideoClicked");

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoError(AdError adError) {

    }

    @Override
    public void onVideoStop() {
        MediationApiLog.i(nativeAd.tag, "onVideoStop");
    }
}
