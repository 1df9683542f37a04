package com.obdatix.common.util;

import android.content.Context;

/**
 * Values that decide whether a popup shows again, such as the day it last showed.
 */
public class SPUtil {
    private static final String PREFS = "qts_popup";

    /**
     * defaultValue comes back while the key was never set, as before a popup's first show.
     */
    public static String getStringPopupValue(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setStringPopupValue(Context context, String key, String value) {
        // Written with apply: readable at once, saved to disk later.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
