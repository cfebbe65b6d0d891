/*
 * Turns the ad network's native load callbacks into success or failure notifications on the
 * listener held by the load context. A non-empty list yields one success carrying a new wrapper
 * around the first non-null item, built with the context's placement and request. An empty or null
 * list, or a missing error object, is reported with code 80001 and a fixed message.
 */
package ads.adapter;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 网盟广告加载监听器。
 */
public final class NativeUnifiedListener implements NativeADUnifiedListener {
    public final NativeLoadContext loadContext;

    /**
     * 构造方法。
     *
     * @param loadContext 加载信息
     */
    public NativeUnifiedListener(NativeLoadContext loadContext) {
        this.loadContext = loadContext;
    }

    @Override
    public final void onADLoaded(List list) {
        NativeLoadContext context = this.loadContext;
        if (list == null || list.size() <= 0) {
            context.listener.notifyAdFailed(80001, "load list is empty");
        } else {
            // 只使用第一条非空数据。
            for (Object item : list) {
                if (item != null) {
                    // 通知加载成功。
                    context.listener.notifyAdSuccess(new NativeAdWrapper(context, (NativeUnifiedADData) item,
                            context.placementId, context.adRequest), context.adRequest);
                    break;
                }
            }
        }
    }

    @Override
    public final void onNoAD(AdError error) {
        NativeLoadContext context = this.loadContext;
        if (error != null) {
            // 通知加载失败。
            context.listener.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            // 通知加载失败。
            context.listener.notifyAdFailed(80001, "error is null");
        }
    }
}
