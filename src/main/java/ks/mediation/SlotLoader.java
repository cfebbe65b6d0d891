/*
 * Starts an ad load for one mediation slot. load keeps the context through a weak reference,
 * stores the slot values and the host's client-bidding flag, then builds a KsScene from the slot's
 * network id and ad count. It then asks the KsAdSDK load manager for a feed ad when the slot is
 * express, or a native ad otherwise. Each listener gets this loader, so it can read the stored
 * fields when the answer comes. Those fields are public and only load sets them, so they stay null
 * or false until it runs.
 */
package ks.mediation;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;

public final class SlotLoader
{
    public final MediationAdLoaderImpl adLoader;
    public final Bridge bridge;
    public boolean clientBidding;
    public WeakReference contextRef;
    public MediationAdSlotValueSet slotValues;

    public SlotLoader( final MediationAdLoaderImpl adLoader, final Bridge bridge )
    {
        this.adLoader = adLoader;
        this.bridge = bridge;
    }

    public final void load( final Context context, final MediationAdSlotValueSet slotValues )
    {
        this.contextRef = new WeakReference( context );
        this.slotValues = slotValues;
        // The flag is captured once per load, while isClientBidding below asks the host again on
        // each call.
        this.clientBidding = this.adLoader.isClientBidding();
        // The slot id must be a decimal number, for example "4000001" becomes 4000001; anything
        // else makes Long.parseLong throw before any load starts.
        final KsScene scene = new KsScene.Builder( Long.parseLong( slotValues.getADNNetworkSlotId() ) ).adNum( slotValues.getAdCount() ).build();
        if( slotValues.isExpress() )
            KsAdSDK.getLoadManager().loadConfigFeedAd( scene, new FeedLoadListener( this ) );
        else
            KsAdSDK.getLoadManager().loadNativeAd( scene, new NativeLoadListener( this ) );
    }

    public final boolean isClientBidding()
    {
        return this.adLoader.isClientBidding();
    }
}
