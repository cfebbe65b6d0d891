/*
 * Callable with the same two modes as FeedViewTask: mode 0 builds the feed view, and any other
 * value returns the llsid. It differs only in reading the context from the wrapper's loader
 * contextRef rather than from the wrapper's own copy.
 */
package ks.mediation;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;

import java.util.concurrent.Callable;

public final class FeedWrapperViewTask implements Callable
{
    public final int mode;
    public final KsFeedNativeAd adWrapper;

    public FeedWrapperViewTask( KsFeedNativeAd feedAdWrapper, int mode )
    {
        this.mode = mode;
        this.adWrapper = feedAdWrapper;
    }

    @Override
    public final Object call()
    {
        switch( this.mode )
        {
            case 0:
            {
                final KsFeedNativeAd adWrapper = this.adWrapper;
                final KsFeedAd feedAd = adWrapper.feedAd;
                if( feedAd != null )
                {
                    final Context context = (Context) adWrapper.loader.contextRef.get();
                    if( context != null )
                        return feedAd.getFeedView( context );
                }
                // Null when either the feed ad or the context is missing.
                return null;
            }
            default:
                return this.adWrapper.getLlsid();
        }
    }
}
