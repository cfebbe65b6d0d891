/*
 * Groups the listener, placement id and ad request for one native ad load. NativeAdWrapper reads
 * the listener from it to build its MediationNativeAd base.
 */
package ads.adapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

/**
 * 网盟原生广告的加载信息。
 */
public final class NativeLoadContext {
    public final MediationAdLoaderImpl listener;
    public final String placementId;
    public final Bridge adRequest;

    public NativeLoadContext(MediationAdLoaderImpl listener, String placementId, Bridge adRequest) {
        this.listener = listener;
        this.placementId = placementId;
        this.adRequest = adRequest;
    }
}
