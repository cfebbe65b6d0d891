// Stand-in for the Kuaishou ad SDK's KsFeedAd (template feed ad): its view is a plain View, shown when first attached to a window, clicked with a click on it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Map;

public class KsFeedAd {
    private final Map<String, Object> mediaExtraInfo;
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(String llsid) {
        mediaExtraInfo = Collections.singletonMap("llsid", llsid);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = new View(context);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            whenShown(view, () -> {
                if (listener != null) listener.onAdShow();
            });
        }
        return view;
    }

    public void render(AdRenderListener listener) {
        listener.onAdRenderSuccess(view);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    // Runs onShow once, when the view is (or first gets) attached to a window.
    static void whenShown(View view, Runnable onShow) {
        if (view.isAttachedToWindow()) {
            onShow.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    public interface AdRenderListener {
        void onAdRenderFailed(int code, String msg);

        void onAdRenderSuccess(View view);
    }
}
