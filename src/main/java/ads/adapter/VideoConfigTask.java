/*
 * Pairs a KsVideoNativeAd with an integer action code in two final fields and has no behaviour of
 * its own.
 */
package ads.adapter;

import ks.mediation.KsVideoNativeAd;

/**
 * 自定义视频时交给宿主的广告（8164）。
 */
public final class VideoConfigTask {
    public final int action;
    public final KsVideoNativeAd nativeAd;

    public VideoConfigTask(KsVideoNativeAd nativeAd, int action) {
        this.action = action;
        this.nativeAd = nativeAd;
    }
}
