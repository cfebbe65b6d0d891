// Stand-in for the Pangle (CSJ) ad SDK's AdSlot: one ad request (code id, accepted size in px, count).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId = "";
    int width;
    int height;
    int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        // The stand-in's ads are plain views loaded at once: orientation and load type change nothing.
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
