// Stand-in for the Pangle (CSJ) ad SDK's mediation manager of a loaded ad: readiness and the price of the shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpmInfo;
    private boolean ready = true;

    public MediationBaseManager(String slotId, String ritType) {
        ecpmInfo = new MediationAdEcpmInfo(slotId, ritType);
    }

    public boolean isReady() {
        return ready;
    }

    // Every stand-in ad is rendered by the SDK into its own view.
    public boolean isExpress() {
        return true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public void destroy() {
        ready = false;
    }
}
