/*
 * Turns the render result of a freshly loaded feed ad into the load result. Failure goes to
 * notifyAdFailed with the SDK's code. Success goes to notifyAdSuccess with the wrapper and its
 * mGMAd.
 */
package ks.mediation;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedWrapperRenderListener implements KsFeedAd.AdRenderListener
{
    public final KsFeedNativeAd adWrapper;

    public FeedWrapperRenderListener( final KsFeedNativeAd adWrapper )
    {
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onAdRenderFailed( final int code, final String msg )
    {
        this.adWrapper.loader.adLoader.notifyAdFailed( code, msg );
    }

    @Override
    public final void onAdRenderSuccess( final View view )
    {
        this.adWrapper.loader.adLoader.notifyAdSuccess( this.adWrapper, this.adWrapper.mGMAd );
    }
}
