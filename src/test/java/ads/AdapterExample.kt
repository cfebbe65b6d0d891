/*
 * Runs two adapters end to end under Robolectric and prints what reaches the host, with no
 * assertions. For the Ks loader, each pass loads a feed ad and then a native ad through SlotLoader
 * and drives the result through the host's numbered calls. For the native-unified adapter, the
 * listener gets a loaded list, an empty list and an error. The wrapped native ad is then exposed,
 * clicked, sent a win notice and destroyed. A banner is checked for readiness before and after its
 * own win notice and destroy.
 */
package ads

import ads.adapter.BannerAdWrapper
import ads.adapter.BannerReadyCallable
import ads.adapter.BannerTask
import ads.adapter.NativeAdEventListener
import ads.adapter.NativeAdTask
import ads.adapter.NativeAdWrapper
import ads.adapter.NativeLoadContext
import ads.adapter.NativeUnifiedListener
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import ks.mediation.AdLoadStarter
import ks.mediation.BinderUtil
import ks.mediation.SlotLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The mediation host's part, with the ad SDK stand-ins; prints what reaches the host.
// Run: mvn -B test -Dtest=AdapterExample -Dsurefire.failIfNoSpecifiedTests=false
@RunWith(RobolectricTestRunner::class)
class AdapterExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each pass uses a new host, so the printed events belong to that pass only.
        for (express in listOf(true, false)) {
            val host = MediationAdLoaderImpl(false, false)
            // The host serves as both loader and bridge. The slot asks for one ad with id
            // "4000001", and only the express flag changes between passes.
            AdLoadStarter(SlotLoader(host, host), activity, MediationAdSlotValueSet("4000001", 1, express, true)).run()
            // host.ad is the ad the load listener handed to the host.
            val ad = host.ad
            println("Kuaishou ${if (express) "feed" else "native"} ad: ${ad.javaClass.simpleName}, llsid (8147) ${ad.call(8147, null, String::class.java)}")
            if (express) {
                println("  view (6081): ${ad.call(6081, null, View::class.java)}")
                ad.call(6083, null, Void::class.java)
            } else {
                // The inner view's id 7 matches the MEDIA_VIEW_ID the binder below reports, so
                // that id resolves to a view inside the container.
                val container = FrameLayout(activity).apply { addView(FrameLayout(activity).apply { id = 7 }) }
                val binder = object : Bridge {
                    override fun call(id: Int, values: ValueSet?, type: Class<*>?): Any? = null
                    override fun values() = ValueSet().add(BinderUtil.MEDIA_VIEW_ID, 7)
                }
                // Passes the activity, the container, a list holding the container, an empty list
                // and the binder.
                ad.call(8159, ValueSet().add(20033, activity).add(8067, container).add(8068, mutableListOf<View>(container))
                    .add(8069, listOf<View>()).add(8071, binder), Void::class.java)
                // The container is attached and clicked only after call 8159, so the printed
                // events show whether the click reached the host.
                activity.setContentView(container)
                container.performClick()
            }
            println("  host got: ${host.events}")
        }

        val host = MediationAdLoaderImpl(true, false)
        val listener = NativeUnifiedListener(NativeLoadContext(host, "9000001", host))
        // The loaded list leads to a success for the host. The empty list and the error that
        // follow each add a failure, as GdtAdapterTest asserts.
        listener.onADLoaded(listOf(NativeUnifiedADData()))
        listener.onADLoaded(emptyList<Any>())
        listener.onNoAD(AdError(5004, "no ad"))
        val ad = host.ad as NativeAdWrapper
        NativeAdEventListener(ad).run { onADExposed(); onADClicked() }
        // Mode 1 sends the win notice and mode 0 destroys. Sending the notice first means it
        // reaches an ad that is still live.
        NativeAdTask(ad, 1).run()
        NativeAdTask(ad, 0).run()
        println("GDT native: host got ${host.events}; win notice price ${ad.adData.winPrice}, destroyed ${ad.adData.destroyed}")
        val banner = BannerAdWrapper(UnifiedBannerView(activity))
        // The banner is checked before it gets a win notice and again after it is destroyed, so
        // the two readiness values can be compared.
        print("GDT banner: ready ${BannerReadyCallable(banner).call()}")
        BannerTask(banner, 1).run()
        BannerTask(banner, 0).run()
        println(", win notice price ${banner.bannerView.winPrice}, after destroy ${BannerReadyCallable(banner).call()}")
    }
}
