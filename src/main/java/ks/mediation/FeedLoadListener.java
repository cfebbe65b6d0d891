/*
 * Receives feed-ad load results for a SlotLoader. SDK errors and null or empty lists become load
 * failures on loader.adLoader. The first non-null ad is wrapped in a KsFeedNativeAd and then
 * either handed to a ClientBidTask or rendered, with FeedWrapperRenderListener reporting the
 * outcome.
 */
package ks.mediation;

import ads.adapter.ClientBidTask;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class FeedLoadListener implements KsLoadManager.FeedAdListener
{
    public final SlotLoader loader;

    public FeedLoadListener( final SlotLoader loader )
    {
        this.loader = loader;
    }

    @Override
    public final void onError( final int error, final String msg )
    {
        this.loader.adLoader.notifyAdFailed( error, msg );
    }

    @Override
    public final void onFeedAdLoad( final List list )
    {
        final SlotLoader loader = this.loader;
        if( list != null && !list.isEmpty() )
        {
            // only the first non-null ad is used
            for( KsFeedAd ad : (List<KsFeedAd>) list )
            {
                if( ad == null )
                    continue;
                final KsFeedNativeAd wrapper = new KsFeedNativeAd( loader, ad, loader.slotValues, loader.bridge );
                // Both the loader flag captured at setup and the ad loader's live state must allow
                // client bidding. Only then does ClientBidTask mode 3 run through AdExecutor
                // instead of rendering here.
                if( loader.clientBidding && loader.adLoader.isClientBidding() )
                    AdExecutor.execute( new ClientBidTask( wrapper, 3 ) );
                else
                    ad.render( new FeedWrapperRenderListener( wrapper ) );
                break;
            }
            return;
        }
        // Reached only for a null or empty list, reported with code 80001.
        loader.adLoader.notifyAdFailed( 80001, "load\u6210\u529f\uff0clist\u4e3a\u7a7a" );
    }
}
