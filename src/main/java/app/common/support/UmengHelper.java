/*
 * Prepares the Umeng SDK. initUM puts the app's stored Android ID into DeviceConfig by reflection
 * before calling UMConfigure.init. It then loads the key from the UM_KEY meta-data and takes the
 * channel from ChannelInfo.channel.
 */
package app.common.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obdatix.common.util.AppUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.lang.reflect.Field;

public class UmengHelper {
    public static String umKey = "";

    /**
     * Works in the opposite direction to initUM: when the app has no stored ID, it saves the one
     * Umeng reports, if that one is non-empty.
     */
    public static void androidId(Context context) {
        String appAndroidID = AppUtil.getDeviceAndroidId(context);
        if (TextUtils.isEmpty(appAndroidID)) {
            String umAndroidId = DeviceConfig.getAndroidId(context);
            if (!TextUtils.isEmpty(umAndroidId)) {
                AppUtil.saveAndroidId(context, umAndroidId);
            }
        }
    }

    public static String getChannel() {
        String channel = ChannelInfo.channel;
        // The comparison ignores case, so "null", "NULL" and "" all fall back to "998".
        if (TextUtils.isEmpty(channel) || "null".equals(channel.toLowerCase())) {
            channel = "998";
        }
        return channel;
    }

    public static void initUM(Context context) {
        String androidId = AppUtil.getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            try {
                Field androidIdField = DeviceConfig.class.getDeclaredField("sAndroidID");
                androidIdField.setAccessible(true);
                // For a static field the object argument is ignored. Any reflection failure is
                // swallowed, and Umeng then keeps its own value.
                androidIdField.set(DeviceConfig.class, androidId);
            } catch (Exception e) {
            }
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            umKey = TextColorUtil.getMetaData(info.metaData.getString("UM_KEY"));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, umKey keeps its previous value ("" on the first call)
            // and init still runs.
            e.printStackTrace();
        }
        UMConfigure.init(context, umKey, getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

}
