// Stand-in for the GDT (Tencent) ad SDK's UnifiedBannerView (a loaded banner): valid until destroyed; its eCPM is the system property ads.ecpm, else 0; it keeps the price of the win notice it sent.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    public int winPrice = -1;
    private boolean destroyed;

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public boolean isValid() {
        return !destroyed;
    }

    public int getECPM() {
        return Integer.getInteger("ads.ecpm", 0);
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
