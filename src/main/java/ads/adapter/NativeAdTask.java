/*
 * Runnable that applies one operation to a wrapped native ad by action code: 0 destroys its data
 * when present, and any other value sends a win notification with the wrapper's price.
 */
package ads.adapter;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 广告操作任务。
 */
public final class NativeAdTask implements Runnable {
    public final int action;
    public final NativeAdWrapper nativeAd;

    /**
     * 构造方法。
     *
     * @param nativeAd 广告包装器
     * @param action   操作码。0：销毁广告；其他：竞价成功的通知
     */
    public NativeAdTask(NativeAdWrapper nativeAd, int action) {
        this.action = action;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0:
                NativeUnifiedADData adData = nativeAd.adData;
                if (adData != null) {
                    adData.destroy();
                }
                break;
            default:
                // The int cast drops any fractional part of the price, e.g. 8.5 is sent as 8.
                nativeAd.adData.sendWinNotification((int) nativeAd.getCpm());
                break;
        }
    }
}
