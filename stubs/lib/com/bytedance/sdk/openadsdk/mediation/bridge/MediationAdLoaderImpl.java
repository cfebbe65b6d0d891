// Stand-in for the mediation SDK's side of one ad load as its adapters see it: it takes the load result, the render result and the ad's events (calls 1008 shown, 1009 clicked, 1014 disliked) and keeps them in order.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediationAdLoaderImpl implements Bridge {
    public final List<String> events = new CopyOnWriteArrayList<>();
    public Bridge ad;
    private final boolean clientBidding;
    private final boolean useCustomVideo;

    public MediationAdLoaderImpl(boolean clientBidding, boolean useCustomVideo) {
        this.clientBidding = clientBidding;
        this.useCustomVideo = useCustomVideo;
    }

    public boolean isClientBidding() {
        return clientBidding;
    }

    public boolean isUseCustomVideo() {
        return useCustomVideo;
    }

    public void notifyAdSuccess(Bridge ad, Bridge bridge) {
        this.ad = ad;
        events.add("adSuccess");
    }

    public void notifyAdFailed(int code, String msg) {
        events.add("adFailed " + code + " " + msg);
    }

    public void notifyRenderSuccess(float width, float height) {
        events.add("renderSuccess");
    }

    public void notifyRenderFail(int code, String msg) {
        events.add("renderFail " + code + " " + msg);
    }

    @Override
    public Object call(int id, ValueSet values, Class type) {
        events.add("call " + id);
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
