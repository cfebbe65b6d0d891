/*
 * Mediation wrapper around one loaded KsNativeAd that answers numeric call codes. Code 8159 binds
 * the ad to host views through renderAd. Codes 8161 to 8163 return the video width, height and
 * URL, and 8164 and 8320 expose custom-video objects. Code 8109 releases the ad, 8120 reports
 * whether it is released and 8147 returns the llsid. When client bidding applies, work goes to
 * AdExecutor as NativeShowTask or VideoSizeTask, and queries wait at most 500 ms. Clicks and shows
 * return through the NativeInteractionListener made at construction.
 */
package ks.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ads.adapter.VideoConfigTask;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class KsVideoNativeAd extends MediationNativeAd
{
    /**
     * Copied from the loader at construction; each call checks it together with isClientBidding().
     */
    public boolean clientBidding;
    /**
     * Supplies the mute setting applied to the video view in renderAd.
     */
    public MediationAdSlotValueSet slotValues;
    /**
     * Set to null by code 8109, so each use reads it into a local or checks it for null first.
     */
    public KsNativeAd ksAd;
    /**
     * One listener per wrapper, passed on every registerViewForInteraction.
     */
    public NativeInteractionListener interactionListener;

    public KsVideoNativeAd( MediationAdLoaderImpl mediationAdLoaderImpl, Bridge bridge )
    {
        super( mediationAdLoaderImpl, bridge );
    }

    public KsVideoNativeAd( SlotLoader loader, KsNativeAd ksAd, MediationAdSlotValueSet slotValues, Bridge bridge )
    {
        this( loader.adLoader, bridge );
        this.clientBidding = loader.clientBidding;
        this.slotValues = slotValues;
        this.ksAd = ksAd;
        this.interactionListener = new NativeInteractionListener( this );
    }

    @Override
    public final Object call( final int id, final ValueSet values, final Class returnType )
    {
        final boolean clientBidding = this.clientBidding;
        if( id == 8159 )
        {
            // values must be non-null for code 8159. Keys 20033, 8067, 8068, 8069 and 8071 give
            // the activity, container, click views, creative views and view-binder bridge.
            final Activity activity = values.objectValue( 20033, Activity.class );
            final ViewGroup container = values.objectValue( 8067, ViewGroup.class );
            final List clickViews = values.objectValue( 8068, List.class );
            final List creativeViews = values.objectValue( 8069, List.class );
            final Bridge viewBridge = values.objectValue( 8071, Bridge.class );
            // Under client bidding the raw view bridge goes to NativeShowTask mode 0, which
            // converts it itself; otherwise it is converted here and renderAd runs directly.
            if( clientBidding && this.isClientBidding() )
                AdExecutor.execute( new NativeShowTask( this, activity, container, clickViews, creativeViews, viewBridge, 0 ) );
            else
            {
                final MediationViewBinder binder = BinderUtil.toViewBinder( viewBridge );
                this.renderAd( activity, container, clickViews, creativeViews, binder );
            }
        }
        else
            {
            if( id == 8161 )
            {
                int videoWidth = 0;
                if( clientBidding && this.isClientBidding() )
                {
                    // VideoSizeTask mode 0 yields the width; a null, late or failed result leaves
                    // 0.
                    final Future future = AdExecutor.submit( new VideoSizeTask( this, 0 ) );
                    try
                    {
                        final Integer n = (Integer) future.get( 500L, TimeUnit.MILLISECONDS );
                        if( n != null )
                            videoWidth = n;
                    }
                    catch( Exception ex )
                    {
                        ex.printStackTrace();
                    }
                    // The client-bidding path returns here without reading ksAd.
                    return videoWidth;
                }
                KsNativeAd ksAd = this.ksAd;
                if( ksAd != null )
                    videoWidth = ksAd.getVideoWidth();
                return videoWidth;
            }
            if( id == 8162 )
            {
                // Same as 8161, using VideoSizeTask mode 1 or getVideoHeight; 0 when nothing is
                // available.
                int videoHeight = 0;
                if( clientBidding && this.isClientBidding() )
                {
                    final Future future = AdExecutor.submit( new VideoSizeTask( this, 1 ) );
                    try
                    {
                        final Integer n = (Integer) future.get( 500L, TimeUnit.MILLISECONDS );
                        if( n != null )
                            videoHeight = n;
                    }
                    catch( Exception ex )
                    {
                        ex.printStackTrace();
                    }
                    return videoHeight;
                }
                KsNativeAd ksAd = this.ksAd;
                if( ksAd != null )
                    videoHeight = ksAd.getVideoHeight();
                return videoHeight;
            }
            String videoUrl;
            if( id == 8163 )
            {
                // Starts as an empty string, which is kept when custom video is off or the ad is
                // released.
                videoUrl = "";
                if( clientBidding && this.isClientBidding() )
                {
                    try
                    {
                        // A timeout or failure keeps the empty default.
                        videoUrl = ( (Future<String>) AdExecutor.submit( new VideoSizeTask( this, 2 ) ) ).get( 500L, TimeUnit.MILLISECONDS );
                    }
                    catch( Exception ex )
                    {
                        ex.printStackTrace();
                    }
                }
                else if( this.isUseCustomVideo() )
                {
                    final KsNativeAd ksAd = this.ksAd;
                    if( ksAd != null )
                    {
                        videoUrl = ksAd.getVideoUrl();
                    }
                }
            }
            else
            {
                if( id == 8164 )
                {
                    // The VideoConfigTask is returned as the value, not run; without custom video
                    // the answer is null.
                    if( this.isUseCustomVideo() )
                        return new VideoConfigTask( this, 8 );
                    return null;
                }
                if( id == 8320 )
                {
                    if( this.isUseCustomVideo() )
                    {
                        final KsNativeAd ksAd = this.ksAd;
                        if( ksAd != null )
                        {
                            // Hands the raw KsNativeAd to the caller inside a VideoAdHolder.
                            // Without custom video, or with a released ad, control falls through
                            // to checkClassType.
                            final VideoAdHolder videoAdHolder = new VideoAdHolder();
                            videoAdHolder.nativeAd = ksAd;
                            return videoAdHolder;
                        }
                    }
                }
                else
                    {
                    if( id == 8109 )
                    {
                        final KsNativeAd ksAd = this.ksAd;
                        if( ksAd != null )
                        {
                            // Detaches the video play listener before dropping the ad. Afterwards
                            // 8120 answers true and the calls that need the ad return defaults.
                            ksAd.setVideoPlayListener( null );
                            this.ksAd = null;
                        }
                    }
                    else
                    {
                        if( id == 8120 )
                        {
                            return this.ksAd == null;
                        }
                        if( id == 8147 )
                        {
                            String llsid = null;
                            // Without client bidding the llsid is read directly; otherwise
                            // VideoSizeTask mode 3 is awaited and any failure yields null.
                            if( !clientBidding || !this.isClientBidding() )
                                return this.getLlsid();
                            try
                            {
                                return ( (Future<String>) AdExecutor.submit( new VideoSizeTask( this, 3 ) ) ).get( 500L, TimeUnit.MILLISECONDS );
                            }
                            catch( Throwable t )
                            {
                                t.printStackTrace();
                                return llsid;
                            }
                        }
                    }
                }
                // Reached by unhandled codes, by 8320 without a holder and by 8109 after release.
                return MediationValueUtil.checkClassType( returnType );
            }
            // String.valueOf turns a null URL into the text "null", so this code never returns
            // null.
            return String.valueOf( videoUrl );
        }
        // Reached after 8159 has started binding.
        return MediationValueUtil.checkClassType( returnType );
    }

    @Override
    public final ValueSet values()
    {
        return null;
    }

    /**
     * Binds the ad to the host layout. Creative views are appended in place to the click-view
     * list, which changes the caller's list. The container must be a FrameLayout, or the method
     * returns before registering anything. After registration, the source logo, if any, is loaded
     * into the binder's logo view. The SDK video view then fills the media view, unless custom
     * video with a non-empty URL is in use.
     */
    public final void renderAd( final Activity activity, final ViewGroup viewGroup, final List list, final List list2, final MediationViewBinder mediationViewBinder )
    {
        if( list != null && list2 != null )
            list.addAll( list2 );
        if( !( viewGroup instanceof FrameLayout ) )
            return;
        if( this.ksAd != null )
            this.ksAd.registerViewForInteraction( viewGroup, list, this.interactionListener );
        final KsNativeAd ksAd = this.ksAd;
        if( ksAd != null && ksAd.getAdSourceLogoUrl( 1 ) != null )
        {
            // At the logoLayoutId view, a ViewGroup gets its children replaced by a new ImageView
            // that fills it, and an ImageView receives the logo directly. Any other view type is
            // only made visible.
            final View viewById = viewGroup.findViewById( mediationViewBinder.logoLayoutId );
            if( viewById != null )
            {
                viewById.setVisibility( View.VISIBLE );
                if( viewById instanceof ViewGroup )
                {
                    final ViewGroup logoLayout = (ViewGroup) viewById;
                    logoLayout.removeAllViews();
                    final ImageView imageView = new ImageView( activity );
                    new ImageLoadTask( imageView ).execute( this.ksAd.getAdSourceLogoUrl( 1 ) );
                    imageView.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
                    logoLayout.addView( imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                }
                else if( viewById instanceof ImageView )
                {
                    final ImageView logoView = (ImageView) viewById;
                    new ImageLoadTask( logoView ).execute( this.ksAd.getAdSourceLogoUrl( 1 ) );
                    logoView.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
                }
            }
        }
        if( this.isUseCustomVideo() )
        {
            final KsNativeAd ksAd2 = this.ksAd;
            // With custom video and a known URL, no SDK video view is added and the media view is
            // left untouched.
            if( ksAd2 != null && !TextUtils.isEmpty( ksAd2.getVideoUrl() ) )
                return;
        }
        // The view at mediaViewId is cast to FrameLayout, so a different view type there throws
        // ClassCastException.
        final FrameLayout frameLayout = (FrameLayout) viewGroup.findViewById( mediationViewBinder.mediaViewId );
        if( this.ksAd != null )
        {
            if( frameLayout != null )
            {
                final KSAdVideoPlayConfigImpl ksAdVideoPlayConfigImpl = new KSAdVideoPlayConfigImpl();
                // Sound is on unless the slot is muted.
                ksAdVideoPlayConfigImpl.setVideoSoundEnable( !this.slotValues.isMuted() );
                final View videoView = this.ksAd.getVideoView( activity, ksAdVideoPlayConfigImpl );
                if( videoView == null )
                    return;
                // The video view goes through removeSelfFromParent first, because Android throws
                // when adding a view that already has a parent.
                removeSelfFromParent( videoView );
                frameLayout.removeAllViews();
                frameLayout.addView( videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
            }
        }
    }

    /**
     * Same lookup as the feed wrapper: the string form of the "llsid" extra, or null on a missing
     * ad, a missing key or any throw.
     */
    public final String getLlsid()
    {
        try
        {
            final KsNativeAd ksAd = this.ksAd;
            if( ksAd != null )
            {
                final Object value = ksAd.getMediaExtraInfo().get( "llsid" );
                if( value != null )
                    return value.toString();
            }
        }
        catch( Throwable t )
        {
        }
        return null;
    }
}
