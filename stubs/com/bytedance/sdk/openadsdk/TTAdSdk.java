// Stand-in for the CSJ (Pangle) ad SDK's entry point: the network is not rebuilt here.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Needs no init, unlike the SDK.
     */
    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
