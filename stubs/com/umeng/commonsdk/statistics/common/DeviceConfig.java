// Stand-in for the Umeng SDK's device info (not served by a registry). The device id is read from
// the system once and kept in the private static sAndroidID, which the app may overwrite by
// reflection before init.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {
    private static String sAndroidID;

    public static String getAndroidId(Context context) {
        if (sAndroidID == null) {
            sAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return sAndroidID;
    }
}
