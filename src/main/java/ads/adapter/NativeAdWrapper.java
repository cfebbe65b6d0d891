/*
 * Wraps a NativeUnifiedADData as a MediationNativeAd and passes the load context's listener and
 * the ad request to the base class. getCpm reads the eCPM from the wrapped data each time it is
 * called.
 */
package ads.adapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 网盟原生广告包装器。
 */
public final class NativeAdWrapper extends MediationNativeAd {
    public final String tag;
    public final NativeUnifiedADData adData;

    public NativeAdWrapper(NativeLoadContext context, NativeUnifiedADData adData, String placementId, Bridge adRequest) {
        super(context.listener, adRequest);
        this.adData = adData;
        // The tag joins a fixed prefix with the placement id, so placement "123" gives "GdtNative
        // 123".
        this.tag = "GdtNative " + placementId;
    }

    public double getCpm() {
        return adData.getECPM();
    }

    @Override
    public Object call(int id, ValueSet values, Class type) {
        // The id and values are ignored, and the result comes only from
        // MediationValueUtil.checkClassType on the requested type.
        return MediationValueUtil.checkClassType(type);
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
