/*
 * Relays feed-ad interaction callbacks from the KsFeedAd SDK to the mediation ad held by a
 * KsFeedNativeAd, as call code 1009 on click, 1008 on show and 1014 on dislike.
 */
package ks.mediation;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedInteractionListener implements KsFeedAd.AdInteractionListener
{
    public final KsFeedNativeAd adWrapper;

    public FeedInteractionListener( final KsFeedNativeAd adWrapper )
    {
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onAdClicked()
    {
        // A null mGMAd drops the event instead of throwing.
        if( this.adWrapper.mGMAd != null )
            this.adWrapper.mGMAd.call( 1009, null, Void.class );
    }

    @Override
    public final void onAdShow()
    {
        if( this.adWrapper.mGMAd != null )
            this.adWrapper.mGMAd.call( 1008, null, Void.class );
    }

    @Override
    public final void onDislikeClicked()
    {
        if( this.adWrapper.mGMAd != null )
            this.adWrapper.mGMAd.call( 1014, null, Void.class );
    }

    /**
     * Download-tip dialog events are ignored.
     */
    @Override
    public final void onDownloadTipsDialogDismiss()
    {
    }

    @Override
    public final void onDownloadTipsDialogShow()
    {
    }
}
