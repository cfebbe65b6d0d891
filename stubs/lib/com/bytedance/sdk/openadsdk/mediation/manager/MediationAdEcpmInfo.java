// Stand-in for the Pangle (CSJ) ad SDK's MediationAdEcpmInfo: the price info of a loaded ad; eCPM is the system property ads.ecpm, else "0".
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class MediationAdEcpmInfo {
    private final String slotId;
    private final String ritType;
    private final String requestId = UUID.randomUUID().toString();

    MediationAdEcpmInfo(String slotId, String ritType) {
        this.slotId = slotId;
        this.ritType = ritType;
    }

    /**
     * Always gives pangle in this stub, whatever network filled the ad, while the SDK reports the
     * network that filled it.
     */
    public String getSdkName() {
        return "pangle";
    }

    public String getCustomSdkName() {
        return "";
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return System.getProperty("ads.ecpm", "0");
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getErrorMsg() {
        return "";
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRitType() {
        return ritType;
    }

    public String getAbTestId() {
        return "";
    }

    public String getScenarioId() {
        return "";
    }

    public String getSegmentId() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }

    public Map<String, String> getCustomData() {
        return Collections.emptyMap();
    }
}
