// Stand-in for the CSJ ad request description: the code (placement) id only.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * Only a code id; the SDK's AdSlot holds more.
     */
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
