// Stand-in for the Pangle (CSJ) ad SDK entry point: the ad service is not rebuilt here; this plain
// stand-in hands out the one ad manager so the app's ad code can run.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
