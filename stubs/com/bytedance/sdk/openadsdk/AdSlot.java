// Stand-in for the ad SDK's slot request (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public String codeId = "";
    /**
     * No stub reads orientation.
     */
    public int orientation;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
