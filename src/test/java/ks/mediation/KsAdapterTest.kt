/*
 * Robolectric tests of the Kuaishou mediation adapter, run against the stub MediationAdLoaderImpl,
 * which records the adapter's results and calls as strings, in order. load plays the host: it
 * starts a load for one slot, passing the same stub as both SlotLoader arguments, then waits on
 * AdExecutor so that the ad is in host.ad. The tests then reach the ad only through Bridge.call,
 * with numeric ids and an asked type, and compare host.events with the expected order. The error
 * test feeds the load listeners directly.
 */
package ks.mediation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KsAdapterTest {
    /**
     * Submits a no-op task to AdExecutor and blocks on its Future, so the test goes on only once
     * the executor has reached it.
     */
    private fun flush() = AdExecutor.submit { null }.get()

    // The host's part: runs the adapter's loader for a Kuaishou slot.
    private fun load(express: Boolean, bidding: Boolean = false, customVideo: Boolean = false) =
        MediationAdLoaderImpl(bidding, customVideo).also {
            AdLoadStarter(SlotLoader(it, it), RuntimeEnvironment.getApplication(), MediationAdSlotValueSet("4000001", 1, express, true)).run()
            flush()
        }

    @Test
    fun feedAdGivesItsViewLlsidAndRenders() {
        val host = load(express = true)
        val ad = host.ad
        // The ad answers with its view when asked for a View.
        val view = ad.call(6081, null, View::class.java) as View
        assertNotNull(ad.call(8147, null, String::class.java))
        ad.call(6083, null, Void::class.java)
        view.performClick()
        // adSuccess comes from the load, renderSuccess from the render call, and call 1009, the
        // stub's click event, from the click.
        assertEquals(listOf("adSuccess", "renderSuccess", "call 1009"), host.events)
    }

    @Test
    fun nativeAdRendersIntoTheHostLayoutAndReportsShowAndClick() {
        val host = load(express = false, customVideo = true)
        val ad = host.ad as KsVideoNativeAd
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Id 7 matches the binder's MEDIA_VIEW_ID; the later check that the media view holds one
        // child depends on it.
        val media = FrameLayout(activity).apply { id = 7 }
        val container = FrameLayout(activity).apply { addView(media) }
        val click = View(activity)
        val binder = object : Bridge {
            override fun call(id: Int, values: ValueSet?, type: Class<*>?): Any? = null
            override fun values() = ValueSet().add(BinderUtil.MEDIA_VIEW_ID, 7)
        }
        ad.call(8159, ValueSet().add(20033, activity).add(8067, container).add(8068, mutableListOf(click))
            .add(8069, listOf<View>()).add(8071, binder), Void::class.java)
        // Attaching the container and idling the main looper lets the show event, call 1008,
        // arrive before the click.
        activity.setContentView(container)
        shadowOf(Looper.getMainLooper()).idle()
        click.performClick()
        assertEquals(1, media.childCount)
        assertEquals(listOf("adSuccess", "call 1008", "call 1009"), host.events)
        // The holder returned for 8320 wraps this ad's own ksAd.
        assertSame(ad.ksAd, (ad.call(8320, null, Any::class.java) as VideoAdHolder).nativeAd)
        assertNotNull(ad.call(8164, null, Any::class.java))
        ad.call(8109, null, Void::class.java)
        assertEquals(true, ad.call(8120, null, Boolean::class.java))
    }

    @Test
    fun clientBiddingRunsThroughAdExecutor() {
        val feedHost = load(express = true, bidding = true)
        val feed = feedHost.ad as KsFeedNativeAd
        assertNotNull(feed.call(6081, null, View::class.java))
        assertEquals(feed.getLlsid(), feed.call(8147, null, String::class.java))
        feed.call(6083, null, Void::class.java)
        // After the executor is flushed, bidding has added no events beyond the load and the
        // render.
        flush()
        assertEquals(listOf("adSuccess", "renderSuccess"), feedHost.events)
        val native = load(express = false, bidding = true).ad as KsVideoNativeAd
        assertEquals(native.getLlsid(), native.call(8147, null, String::class.java))
        // In bidding mode this id answers 0.
        assertEquals(0, native.call(8161, null, Int::class.java))
    }

    @Test
    fun emptyListAndSdkErrorFailTheLoad() {
        val host = MediationAdLoaderImpl(false, false)
        val loader = SlotLoader(host, host)
        // An empty list and a null list both fail with 80001; an SDK error passes its code and
        // message on unchanged.
        FeedLoadListener(loader).onFeedAdLoad(emptyList<Any>())
        NativeLoadListener(loader).onNativeAdLoad(null)
        FeedLoadListener(loader).onError(40003, "no ad")
        NativeLoadListener(loader).onError(40004, "timeout")
        assertEquals(listOf("adFailed 80001 load成功，list为空", "adFailed 80001 load成功，list为空",
            "adFailed 40003 no ad", "adFailed 40004 timeout"), host.events)
    }

    @Test
    fun renderFailureAndUnknownCallIds() {
        val host = load(express = true)
        val feed = host.ad as KsFeedNativeAd
        // Unknown ids give the default of the asked type: false for Boolean, 0 for Int.
        assertEquals(false, feed.call(9999, null, Boolean::class.java))
        assertEquals(0, load(express = false).ad.call(9999, null, Int::class.java))
        // Without the feed ad, render reports renderFail 80003.
        feed.feedAd = null
        feed.call(6083, null, Void::class.java)
        assertTrue(host.events.contains("renderFail 80003 渲染失败"))
    }
}
