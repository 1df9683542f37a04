package app.common.support;

import android.content.Context;
import android.text.TextUtils;

import com.obdatix.common.util.DBUtil;

/**
 * The user is logged in while a token is stored.
 */
public class LoginUtil {
    public static boolean isLogout(Context context) {
        // A null and an empty token both count as logged out.
        return TextUtils.isEmpty(DBUtil.getToken(context));
    }
}
