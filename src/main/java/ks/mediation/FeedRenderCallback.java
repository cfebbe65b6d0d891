/*
 * Render listener for KsFeedNativeAd.render: a failed render goes to notifyRenderFail with the
 * SDK's code and message, and a successful one to notifyRenderSuccess with the fixed values -1.0f
 * and -2.0f.
 */
package ks.mediation;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedRenderCallback implements KsFeedAd.AdRenderListener
{
    public final KsFeedNativeAd owner;

    public FeedRenderCallback( KsFeedNativeAd ksFeedNativeAd )
    {
        this.owner = ksFeedNativeAd;
    }

    @Override
    public final void onAdRenderFailed( int code, String msg )
    {
        this.owner.notifyRenderFail( null, code, msg );
    }

    @Override
    public final void onAdRenderSuccess( View view )
    {
        this.owner.notifyRenderSuccess( -1.0f, -2.0f );
    }
}
