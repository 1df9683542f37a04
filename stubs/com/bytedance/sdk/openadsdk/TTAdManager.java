// Stand-in for the Pangle (CSJ) ad SDK's manager: makes the loaders (TTAdNative) for a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /** The stand-in serves ads from memory, so it needs no device permission and asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
