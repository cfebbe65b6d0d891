/*
 * Holds a UnifiedBannerView and reports its eCPM as a double, read from the view on each call.
 */
package ads.adapter;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * 网盟横幅广告包装器。
 */
public final class BannerAdWrapper {
    public final UnifiedBannerView bannerView;

    public BannerAdWrapper(UnifiedBannerView bannerView) {
        this.bannerView = bannerView;
    }

    public double getCpm() {
        return bannerView.getECPM();
    }
}
