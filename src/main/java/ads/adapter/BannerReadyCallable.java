/*
 * Reports whether the wrapped banner view exists and is still valid, mapping the outcome onto the
 * mediation SDK's ready or not-ready status constant.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

/**
 * 广告可用性确认任务。
 */
public final class BannerReadyCallable implements Callable {
    public final BannerAdWrapper bannerAd;

    /**
     * 构造方法。
     *
     * @param bannerAd 广告包装器
     */
    public BannerReadyCallable(BannerAdWrapper bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public final Object call() {
        UnifiedBannerView bannerView = bannerAd.bannerView;
        // A null view yields not ready; isValid is consulted only when a view exists.
        return bannerView != null && bannerView.isValid() ?
                MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
