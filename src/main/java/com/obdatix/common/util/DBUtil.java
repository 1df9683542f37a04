package com.obdatix.common.util;

import android.content.Context;

/**
 * The login token that the login module stores; empty while logged out.
 */
public class DBUtil {
    public static String getToken(Context context) {
        // Reads the login module's store; empty when no token is saved.
        return context.getSharedPreferences("qts_db", Context.MODE_PRIVATE).getString("token", "");
    }
}
