/*
 * Runnable that applies one operation to a wrapped banner view, chosen by an action code: 0
 * destroys the view, and any other value sends a win notification carrying the wrapper's price.
 */
package ads.adapter;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * 广告操作任务。
 */
public final class BannerTask implements Runnable {
    public final int action;
    public final BannerAdWrapper bannerAd;

    /**
     * 构造方法。
     *
     * @param bannerAd 广告包装器
     * @param action   操作码。0：销毁广告；其他：竞价成功的通知
     */
    public BannerTask(BannerAdWrapper bannerAd, int action) {
        this.action = action;
        this.bannerAd = bannerAd;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                UnifiedBannerView bannerView = bannerAd.bannerView;
                // A missing view is skipped, so destroying never fails on null.
                if (bannerView != null) {
                    bannerView.destroy();
                }
                break;
            default:
                // If the price has a fractional part, the int cast drops it, e.g. 12.9 is sent as
                // 12.
                bannerAd.bannerView.sendWinNotification((int) bannerAd.getCpm());
                break;
        }
    }
}
