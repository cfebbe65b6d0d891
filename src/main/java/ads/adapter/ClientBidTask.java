/*
 * Runnable that renders a KsFeedNativeAd when run, and the action code given at construction picks
 * which of two render calls runs.
 */
package ads.adapter;

import ks.mediation.FeedWrapperRenderListener;
import ks.mediation.KsFeedNativeAd;

/**
 * 客户端竞价时的快手信息流广告渲染任务。
 */
public final class ClientBidTask implements Runnable {
    public final int action;
    public final KsFeedNativeAd feedAd;

    /**
     * 构造方法。
     *
     * @param feedAd 广告包装器
     * @param action 操作码。2：宿主要求的渲染；其他：加载后的渲染，成功即通知加载成功
     */
    public ClientBidTask(KsFeedNativeAd feedAd, int action) {
        this.action = action;
        this.feedAd = feedAd;
    }

    @Override
    public final void run() {
        // Action 2 calls render on the wrapper itself. Any other value renders the inner feedAd,
        // passing a FeedWrapperRenderListener that is built from the wrapper.
        switch (action) {
            case 2:
                feedAd.render();
                break;
            default:
                feedAd.feedAd.render(new FeedWrapperRenderListener(feedAd));
                break;
        }
    }
}
