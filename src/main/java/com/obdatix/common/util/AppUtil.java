package com.obdatix.common.util;

import android.content.Context;

import app.common.support.ChannelInfo;

/**
 * The device id the app keeps for itself (so the system is asked once), and the channel.
 */
public class AppUtil {
    private static final String PREFS = "qts_app";
    private static final String KEY_ANDROID_ID = "android_id";

    public static String getDeviceAndroidId(Context context) {
        // Empty when no id has been saved yet, which tells the caller to ask the system and save
        // it.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ANDROID_ID, "");
    }

    public static void saveAndroidId(Context context, String androidId) {
        // apply updates the in-memory store at once, so a read right after sees the new id; the
        // disk write happens later.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ANDROID_ID, androidId).apply();
    }

    public static String getChannel() {
        return ChannelInfo.channel;
    }
}
