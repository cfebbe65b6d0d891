/*
 * Receives native-ad load results for a SlotLoader. Unlike the feed path there is no render step:
 * the first non-null ad is wrapped in a KsVideoNativeAd and reported as a success at once,
 * together with loader.bridge. SDK errors pass their code through to notifyAdFailed, and a null or
 * empty list fails with code 80001.
 */
package ks.mediation;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class NativeLoadListener implements KsLoadManager.NativeAdListener
{
    public final SlotLoader loader;

    public NativeLoadListener( final SlotLoader loader )
    {
        this.loader = loader;
    }

    @Override
    public final void onError( final int error, final String msg )
    {
        this.loader.adLoader.notifyAdFailed( error, msg );
    }

    @Override
    public final void onNativeAdLoad( final List list )
    {
        final SlotLoader loader = this.loader;
        if( list != null && !list.isEmpty() )
        {
            // only the first non-null ad is used
            for( KsNativeAd ad : (List<KsNativeAd>) list )
            {
                if( ad != null )
                {
                    loader.adLoader.notifyAdSuccess( new KsVideoNativeAd( loader, ad, loader.slotValues, loader.bridge ), loader.bridge );
                    break;
                }
            }
            return;
        }
        loader.adLoader.notifyAdFailed( 80001, "load\u6210\u529f\uff0clist\u4e3a\u7a7a" );
    }
}
