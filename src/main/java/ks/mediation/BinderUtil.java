package ks.mediation;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

public final class BinderUtil
{
    // keys of the view ids in the values of the host's view binder bridge
    public static final int LOGO_LAYOUT_ID = 1;
    public static final int MEDIA_VIEW_ID = 2;

    /**
     * Copies only the logo layout and media view ids. Other binder fields keep
     * MediationViewBinder's defaults.
     */
    public static MediationViewBinder toViewBinder( final Bridge bridge )
    {
        final ValueSet values = bridge.values();
        final MediationViewBinder binder = new MediationViewBinder();
        binder.logoLayoutId = values.intValue( LOGO_LAYOUT_ID );
        binder.mediaViewId = values.intValue( MEDIA_VIEW_ID );
        return binder;
    }
}
