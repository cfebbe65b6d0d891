// Stand-in for the GDT (Tencent) ad SDK's NativeUnifiedADData (a loaded native ad): its eCPM is the system property ads.ecpm, else 0; it keeps the price of the win notice it sent and whether it was destroyed.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    public int winPrice = -1;
    public boolean destroyed;

    public int getECPM() {
        return Integer.getInteger("ads.ecpm", 0);
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void destroy() {
        destroyed = true;
    }
}
