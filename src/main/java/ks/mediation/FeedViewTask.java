/*
 * Callable that KsFeedNativeAd.call submits to AdExecutor and waits on for up to 500 ms. Mode 0
 * returns the ad's feed view, built with the context in the owner's contextRef. Any other mode
 * returns the owner's llsid.
 */
package ks.mediation;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;

import java.util.concurrent.Callable;

public final class FeedViewTask implements Callable
{
    public final int mode;
    public final KsFeedNativeAd owner;

    public FeedViewTask( KsFeedNativeAd ksFeedNativeAd, int mode )
    {
        this.mode = mode;
        this.owner = ksFeedNativeAd;
    }

    @Override
    public final Object call()
    {
        switch( this.mode )
        {
            case 0:
            {
                final KsFeedNativeAd owner = this.owner;
                final KsFeedAd feedAd = owner.feedAd;
                if( feedAd != null )
                {
                    final Context context = (Context) owner.contextRef.get();
                    if( context != null )
                        return feedAd.getFeedView( context );
                }

                // Null when the ad is missing or the weak context reference is cleared.
                return null;
            }
            default:
                return this.owner.getLlsid();
        }
    }
}
