package app.qts.common.config;

import android.content.Context;

import com.config.remote.api.RemoteConfig;

/**
 * Ad switches, all read from the remote config: switch n is the value of "ad_switch_n" and is on
 * when it is "1"; the newcomer welfare entry is "newer_welfare". A missing value is off.
 */
public class AdSwitchUtil {
    /**
     * Only the exact string "1" turns a switch on; "true" or " 1" stay off.
     */
    private static final String ON = "1";

    /** Switch on: the ad of that place is a full-screen video instead of a reward video. */
    public static boolean isFullAd(Context context, int switchNo) {
        // The context is not read; the remote value alone decides.
        return isOn(switchNo);
    }

    public static boolean isNewerWelfare(Context context) {
        return ON.equals(RemoteConfig.getValue("newer_welfare", null));
    }

    /** Switch on: the ad or block of that place is hidden. */
    public static boolean isHiddenAd(Context context, int switchNo) {
        return isOn(switchNo);
    }

    /**
     * Same key as isHiddenAd.
     */
    public static boolean isHidden(Context context, int switchNo) {
        return isHiddenAd(context, switchNo);
    }

    private static boolean isOn(int switchNo) {
        // Switch 3 reads the key "ad_switch_3".
        return ON.equals(RemoteConfig.getValue("ad_switch_" + switchNo, null));
    }
}
