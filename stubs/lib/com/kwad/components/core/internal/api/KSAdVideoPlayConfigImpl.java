// Stand-in for the Kuaishou ad SDK's KSAdVideoPlayConfigImpl: how an ad's video plays.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable;

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }
}
