package ks.mediation;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// Runs the client-bidding work of the adapters, one task at a time, off the caller's thread.
public final class AdExecutor
{
    /**
     * A single thread runs tasks in submission order, so two tasks never overlap.
     */
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    public static void execute( final Runnable task )
    {
        POOL.execute( task );
    }

    public static Future submit( final Callable task )
    {
        return POOL.submit( task );
    }

    public static void report( final Context context, final String name )
    {
        // Only logs the name with the package; no work is run.
        MediationApiLog.i( "AdExecutor", name + " ran for " + context.getPackageName() );
    }
}
