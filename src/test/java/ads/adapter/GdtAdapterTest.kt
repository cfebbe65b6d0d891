/*
 * Checks the native-unified and banner adapters against the host. A loaded native ad reaches the
 * host and its events become host calls. Task mode 1 sends a win notice priced from the ads.ecpm
 * property, and mode 0 destroys. An empty list, an error or a null error each become a failure
 * with a code and message. ads.ecpm is cleared after each test so a price cannot carry into the
 * next one.
 */
package ads.adapter

import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GdtAdapterTest {
    private val host = MediationAdLoaderImpl(true, false)
    private val listener = NativeUnifiedListener(NativeLoadContext(host, "9000001", host))

    @After
    fun clearEcpm() {
        System.clearProperty("ads.ecpm")
    }

    @Test
    fun nativeAdReachesTheHostAndSendsWinAndDestroy() {
        System.setProperty("ads.ecpm", "150")
        val data = NativeUnifiedADData()
        // The null entry ahead of the real ad is passed over. The wrapped ad is still this data,
        // since its win price and destroy flag are what change below.
        listener.onADLoaded(listOf(null, data))
        val ad = host.ad as NativeAdWrapper
        NativeAdEventListener(ad).run { onADExposed(); onVideoStart(); onADClicked() }
        NativeAdTask(ad, 1).run()
        NativeAdTask(ad, 0).run()
        // Three listener events give only two host calls, after the one adSuccess.
        assertEquals(listOf("adSuccess", "call 1008", "call 1009"), host.events)
        // The win notice carries the 150 set through ads.ecpm.
        assertEquals(150, data.winPrice)
        assertTrue(data.destroyed)
        // A call id the wrapper does not handle answers null.
        assertEquals(null, ad.call(9999, null, String::class.java))
    }

    @Test
    fun bannerIsReadyUntilDestroyed() {
        System.setProperty("ads.ecpm", "90")
        val banner = BannerAdWrapper(UnifiedBannerView(RuntimeEnvironment.getApplication()))
        // A banner counts as ready from the start and stops being ready only once mode 0 has
        // destroyed it.
        assertEquals(AdIsReadyStatus.AD_IS_READY, BannerReadyCallable(banner).call())
        BannerTask(banner, 1).run()
        BannerTask(banner, 0).run()
        assertEquals(90, banner.bannerView.winPrice)
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, BannerReadyCallable(banner).call())
    }

    @Test
    fun emptyListAndErrorFailTheLoad() {
        listener.onADLoaded(emptyList<Any>())
        listener.onNoAD(AdError(5004, "no ad"))
        listener.onNoAD(null)
        // An empty list and a null error both use code 80001 and differ only in message, while a
        // real error keeps its own code 5004.
        assertEquals(listOf("adFailed 80001 load list is empty", "adFailed 5004 no ad", "adFailed 80001 error is null"), host.events)
    }
}
