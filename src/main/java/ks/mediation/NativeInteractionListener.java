/*
 * Relays KsNativeAd interaction callbacks to the mGMAd of a KsVideoNativeAd, as call code 1009 on
 * click and 1008 on show. Nothing is sent while mGMAd is null, and download-tip dialog events are
 * ignored.
 */
package ks.mediation;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public final class NativeInteractionListener implements KsNativeAd.AdInteractionListener
{
    public final KsVideoNativeAd nativeWrapper;

    public NativeInteractionListener( final KsVideoNativeAd nativeWrapper )
    {
        this.nativeWrapper = nativeWrapper;
    }

    /**
     * Returns false without using the given listener.
     */
    @Override
    public final boolean handleDownloadDialog( DialogInterface.OnClickListener listener )
    {
        return false;
    }

    @Override
    public final void onAdClicked( View view, KsNativeAd ksNativeAd )
    {
        if( this.nativeWrapper.mGMAd != null )
            this.nativeWrapper.mGMAd.call( 1009, null, Void.class );
    }

    @Override
    public final void onAdShow( KsNativeAd ksNativeAd )
    {
        if( this.nativeWrapper.mGMAd != null )
            this.nativeWrapper.mGMAd.call( 1008, null, Void.class );
    }

    @Override
    public final void onDownloadTipsDialogDismiss()
    {
    }

    @Override
    public final void onDownloadTipsDialogShow()
    {
    }
}
