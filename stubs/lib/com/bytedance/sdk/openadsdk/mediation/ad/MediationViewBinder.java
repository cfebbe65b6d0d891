// Stand-in for the mediation SDK's MediationViewBinder: ids of the views in the host's native ad layout.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
    public int logoLayoutId;
    public int mediaViewId;
}
