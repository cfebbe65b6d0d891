package ks.mediation;

import com.kwad.sdk.api.KsNativeAd;

// The Kuaishou ad handed to the host for its own video player (call 8320).
public final class VideoAdHolder
{
    /**
     * Stays null until set; the holder has no behaviour.
     */
    public KsNativeAd nativeAd;
}
