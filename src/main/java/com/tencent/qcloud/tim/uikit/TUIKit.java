package com.tencent.qcloud.tim.uikit;

/**
 * UIKit settings the app gives at start: its client type (1 shows the conversation partner as a
 * candidate, 2/3/4 as a recruiting company with its job) and its appKey (custom messages meant for
 * other apps show no summary).
 */
public class TUIKit {
    /**
     * 0 until init runs.
     */
    private static int clientType;
    // Compared with each custom message's appKey; "" until the app sets its own.
    public static String appKey = "";

    public static void init(int clientType, String appKey) {
        TUIKit.clientType = clientType;
        // Null becomes "", so comparisons with message appKeys never meet null.
        TUIKit.appKey = appKey == null ? "" : appKey;
    }

    public static int getClientType() {
        return clientType;
    }
}
