/*
 * Mediation wrapper around one loaded KsFeedAd, driven by the mediation layer through call with
 * numeric codes. Code 6083 renders, 6081 returns the feed view, 8147 returns the llsid and 8135
 * returns true. When client bidding was enabled on the SlotLoader and is still active, work is
 * pushed to AdExecutor through ClientBidTask or FeedViewTask, and view or llsid queries block for
 * at most 500 ms. Render results come back through FeedRenderCallback, and interaction events
 * through FeedInteractionListener.
 */
package ks.mediation;

import android.content.Context;

import ads.adapter.ClientBidTask;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsFeedAd;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public final class KsFeedNativeAd extends MediationNativeAd
{
    /**
     * Copied from the loader at construction; call checks it together with the live client-bidding
     * state.
     */
    public boolean clientBidding;
    /**
     * Shared with the loader; the context may already be gone, so each use checks get() for null.
     */
    public WeakReference contextRef;
    public KsFeedAd feedAd;
    public SlotLoader loader;

    public KsFeedNativeAd( MediationAdLoaderImpl mediationAdLoaderImpl, Bridge bridge )
    {
        super( mediationAdLoaderImpl, bridge );
    }

    /**
     * Registers a FeedInteractionListener on the SDK ad so clicks, shows and dislikes reach mGMAd;
     * slotValues is not stored.
     */
    public KsFeedNativeAd( SlotLoader loader, KsFeedAd feedAd, MediationAdSlotValueSet slotValues, Bridge bridge )
    {
        this( loader.adLoader, bridge );
        this.clientBidding = loader.clientBidding;
        this.contextRef = loader.contextRef;
        this.feedAd = feedAd;
        this.loader = loader;
        feedAd.setAdInteractionListener( new FeedInteractionListener( this ) );
    }

    @Override
    public final Object call( int type, ValueSet valueSet, Class cl )
    {
        boolean cb = this.clientBidding;
        if( type == 6083 )
        {
            // A client-bidding render goes through ClientBidTask mode 2 on AdExecutor; otherwise
            // render is called directly.
            if( cb && this.isClientBidding() )
                AdExecutor.execute( new ClientBidTask( this, 2 ) );
            else
                this.render();
        }
        else
        {
            Object result = null;
            if( type == 6081 )
            {
                if( cb && this.loader.isClientBidding() )
                {
                    try
                    {
                        // Waits at most 500 ms; a timeout or task failure is printed and the
                        // result stays null.
                        result = AdExecutor.submit( new FeedViewTask( this, 0 ) ).get( 500L, TimeUnit.MILLISECONDS );
                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
                else if( this.feedAd != null )
                {
                    Context context = (Context) this.contextRef.get();
                    if( context != null )
                        result = this.feedAd.getFeedView( context );
                }
                return result;
            }
            else
            {
                if( type == 8135 )
                    return true;
                if( type == 8147 )
                {
                    if( cb && this.isClientBidding() )
                    {
                        try
                        {
                            // A late or failed llsid task yields null and does not fall back to
                            // getLlsid.
                            return AdExecutor.submit( new FeedViewTask( this, 1 ) ).get( 500L, TimeUnit.MILLISECONDS );
                        }
                        catch( Throwable t )
                        {
                            t.printStackTrace();
                            return null;
                        }
                    }
                    return this.getLlsid();
                }
            }
        }
        // Codes not handled above, and 6083 after rendering starts, get
        // MediationValueUtil.checkClassType for the requested class.
        return MediationValueUtil.checkClassType( cl );
    }

    @Override
    public final ValueSet values()
    {
        return null;
    }

    /**
     * Renders through FeedRenderCallback. A missing ad is a render failure with code 80003. If
     * render throws, the ad still counts as rendered when a feed view can be built from the
     * current context; otherwise 80003 is reported.
     */
    public final void render()
    {
        KsFeedAd ksAd = this.feedAd;
        try
        {
            if( ksAd != null )
                ksAd.render( new FeedRenderCallback( this ) );
            else
                this.notifyRenderFail( null, 80003, "渲染失败" );
        }
        catch( Throwable t )
        {
            t.printStackTrace();
            if( ksAd != null )
            {
                Context context = (Context) this.contextRef.get();
                if( context != null && ksAd.getFeedView( context ) != null )
                {
                    this.notifyRenderSuccess( -1.0f, -2.0f );
                    return;
                }
            }
            this.notifyRenderFail( null, 80003, "渲染失败" );
        }
    }

    /**
     * Returns the string form of the "llsid" entry in the ad's media extra info. A missing ad, a
     * missing key or any throw, such as from a null info map, gives null.
     */
    public final String getLlsid()
    {
        try
        {
            KsFeedAd ksAd = this.feedAd;
            if( ksAd != null )
            {
                Object llsid = ksAd.getMediaExtraInfo().get( "llsid" );
                if( llsid != null )
                    return llsid.toString();
            }
        }
        catch( Throwable t )
        {
        }
        return null;
    }
}
