/*
 * Answers one video query about the owner's native ad, chosen by mode: 0 gives the width, 1 the
 * height, 2 the URL, and any other mode the owner's llsid.
 */
package ks.mediation;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class VideoSizeTask implements Callable
{
    public final int mode;
    public final KsVideoNativeAd owner;

    public VideoSizeTask( final KsVideoNativeAd owner, final int mode )
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object call()
    {
        final KsNativeAd ksAd = this.owner.ksAd;
        switch( this.mode )
        {
            case 0:
                // Without an ad, modes 0 and 1 answer 0.
                return ksAd != null ? ksAd.getVideoWidth() : 0;
            case 1:
                return ksAd != null ? ksAd.getVideoHeight() : 0;
            case 2:
                // The URL is given only for custom video; otherwise, or with no ad, the answer is
                // an empty string.
                return ksAd != null && this.owner.isUseCustomVideo() ? ksAd.getVideoUrl() : "";
            default:
                return this.owner.getLlsid();
        }
    }
}
