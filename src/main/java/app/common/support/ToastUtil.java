/*
 * Shows a short toast through the application instance, so no activity is needed; empty or null
 * text shows nothing.
 */
package app.common.support;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrarel.QtsUserApplication;

public class ToastUtil {
    public static void showShortStr(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(QtsUserApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
