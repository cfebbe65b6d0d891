// Stand-in for the Kuaishou ad SDK's KsLoadManager: every load fills at once, on the calling thread, with the number of ads asked for; each load has its own llsid.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    KsLoadManager() {
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        String llsid = String.valueOf(System.nanoTime());
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            ads.add(new KsFeedAd(llsid));
        }
        listener.onFeedAdLoad(ads);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        String llsid = String.valueOf(System.nanoTime());
        List<KsNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            ads.add(new KsNativeAd(llsid));
        }
        listener.onNativeAdLoad(ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }
}
