/*
 * Runnable that performs KsVideoNativeAd.renderAd outside the call path. KsVideoNativeAd.call
 * queues it on AdExecutor for code 8159 when client bidding applies. When run, it converts the
 * stored view bridge to a MediationViewBinder and binds the ad. Every mode, 0 included, takes the
 * same steps.
 */
package ks.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.List;

public final class NativeShowTask implements Runnable
{
    public final int mode;
    /**
     * Held as a Bridge but cast to KsVideoNativeAd in run, so any other type throws
     * ClassCastException.
     */
    public final Bridge bridge;
    public final Activity activity;
    public final ViewGroup container;
    /**
     * Passed to renderAd, which appends the creative views to this list.
     */
    public final List clickViews;
    public final List creativeViews;
    public final Bridge viewBridge;

    /**
     * The arguments come straight from the ValueSet read under code 8159, and none is checked
     * here.
     */
    public NativeShowTask(Bridge bridge, Activity activity, ViewGroup container, List clickViews, List creativeViews, Bridge viewBridge, int mode)
    {
        this.mode = mode;
        this.bridge = bridge;
        this.activity = activity;
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.viewBridge = viewBridge;
    }

    @Override
    public final void run()
    {
        // The binder conversion happens here rather than in call, so it takes place only when the
        // task runs.
        switch( this.mode )
        {
            case 0:
            {
                final MediationViewBinder binder = BinderUtil.toViewBinder( this.viewBridge );
                final List clickViews = this.clickViews;
                final List creativeViews = this.creativeViews;
                final KsVideoNativeAd ad = (KsVideoNativeAd) this.bridge;
                ad.renderAd( this.activity, this.container, clickViews, creativeViews, binder );
                return;
            }
            default:
            {
                final MediationViewBinder binder = BinderUtil.toViewBinder( this.viewBridge );
                final List clickViews = this.clickViews;
                final List creativeViews = this.creativeViews;
                final KsVideoNativeAd nativeAdWrapper = (KsVideoNativeAd) this.bridge;
                nativeAdWrapper.renderAd( this.activity, this.container, clickViews, creativeViews, binder );
            }
        }
    }
}
