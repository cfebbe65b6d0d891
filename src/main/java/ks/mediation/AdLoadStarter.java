/*
 * Defers an ad load: when run, it asks the SlotLoader to load the slot described by slotValues,
 * then reports its own class name to AdExecutor, passing the application context both times.
 */
package ks.mediation;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class AdLoadStarter implements Runnable
{
    public final SlotLoader loader;
    public final Context context;
    public final MediationAdSlotValueSet slotValues;

    public AdLoadStarter( final SlotLoader loader, final Context context, final MediationAdSlotValueSet slotValues )
    {
        this.loader = loader;
        this.context = context;
        this.slotValues = slotValues;
    }

    @Override
    public final void run()
    {
        // The application context is passed, not the stored one.
        this.loader.load( this.context.getApplicationContext(), this.slotValues );
        AdExecutor.report( this.context.getApplicationContext(), AdLoadStarter.class.getName() );
    }
}
