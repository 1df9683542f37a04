// Stand-in for the Umeng analytics SDK (not served by a registry): init keeps what it was given, so
// a run can see the key, channel and device id the app reports with.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static String channel;
    public static String deviceId;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceId = DeviceConfig.getAndroidId(context);
    }
}
