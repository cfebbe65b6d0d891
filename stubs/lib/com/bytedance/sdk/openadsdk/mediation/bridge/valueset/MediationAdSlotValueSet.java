// Stand-in for the mediation SDK's MediationAdSlotValueSet: the slot that an adapter loads ads for.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public class MediationAdSlotValueSet {
    private final String adnSlotId;
    private final int adCount;
    private final boolean express;
    private final boolean muted;

    public MediationAdSlotValueSet(String adnSlotId, int adCount, boolean express, boolean muted) {
        this.adnSlotId = adnSlotId;
        this.adCount = adCount;
        this.express = express;
        this.muted = muted;
    }

    public String getADNNetworkSlotId() {
        return adnSlotId;
    }

    public int getAdCount() {
        return adCount;
    }

    public boolean isExpress() {
        return express;
    }

    public boolean isMuted() {
        return muted;
    }
}
