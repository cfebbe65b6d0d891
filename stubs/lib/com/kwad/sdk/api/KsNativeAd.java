// Stand-in for the Kuaishou ad SDK's KsNativeAd (self-rendered ad): it has no logo and no video file, its video view is a plain View; it is shown when its container is first attached to a window, clicked with a click on a click view.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    private final Map<String, Object> mediaExtraInfo;
    private VideoPlayListener videoPlayListener;

    KsNativeAd(String llsid) {
        mediaExtraInfo = Collections.singletonMap("llsid", llsid);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        KsFeedAd.whenShown(container, () -> listener.onAdShow(this));
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return new View(context);
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public String getVideoUrl() {
        return null;
    }

    public String getAdSourceLogoUrl(int type) {
        return null;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public interface AdInteractionListener {
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    public interface VideoPlayListener {
    }
}
