/*
 * Replacement methods for device identifier and package list calls, each tagged with HookMethod
 * naming the original class, method and opcode. A static flag, needHook, decides whether each
 * replacement returns an empty or fixed result, or the real one. For ANDROID_ID it returns a value
 * stored through AppUtil. init() sets the flag from a remote config value and a channel list, so
 * calls made before init() run with the default.
 */
package privacy.hook;

import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.galrarel.QtsUserApplication;
import com.obdatix.common.util.AppUtil;

import app.common.support.ChannelInfo;
import app.qts.common.util.log.Logger;
import hook.annotations.HookMethod;
import hook.annotations.Hooked;
import hook.annotations.Opcodes;
import com.config.remote.api.RemoteConfig;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Hooked
public class PrivacyApiHook {

    /**
     * Starts as true, so any hooked call made before init() is suppressed whatever the channel.
     */
    public static boolean needHook = true;
    /**
     * ChannelInfo.channel 在此列表中时才启用hook
     */
    public static List<String> hookEnabledChannels = Arrays.asList("1", "2", "4", "7", "8", "11", "21");

    /**
     * Example: remote value "0" gives false without checking the channel; "1" with channel "7"
     * keeps true; "1" with channel "5" gives false.
     */
    public static void init() {
        // Only the exact string "1" enables hooking; the default "1" applies when the remote key
        // is absent.
        needHook = "1".equals(RemoteConfig.getValue("privacyApiHook", "1"));
        if (!needHook) return;

        if (!hookEnabledChannels.contains(ChannelInfo.channel)) {
            needHook = false;
        }
    }

    /**
     * The WifiInfo arrives as the first parameter in place of the original instance call; when
     * needHook is set, an empty string is returned instead of the address.
     */
    @HookMethod(originalClass = WifiInfo.class, originalMethod = "getMacAddress", originalOpcode = Opcodes.INVOKE_VIRTUAL)
    public static String getMacAddress(final WifiInfo receiver) {
        Logger.e("PrivacyApiHook",
                "getMacAddress needHook:" + needHook);
        if (needHook) {
            return "";
        }
        return receiver.getMacAddress();
    }

    /**
     * hook {@link Settings.System#getString} 和 {@link Settings.Secure#getString} 两个函数
     *
     * @param contentResolver 内容提供者
     * @param name            需要获取的系统对象
     */
    @HookMethod(originalClass = Settings.Secure.class, originalMethod = "getString", originalOpcode = Opcodes.INVOKE_STATIC)
    public static String getString(final ContentResolver contentResolver, String name) {
        // Keys other than ANDROID_ID pass straight through, whatever needHook says.
        if (!Settings.Secure.ANDROID_ID.equals(name)) {
            return Settings.Secure.getString(contentResolver, name);
        }
        Logger.e("PrivacyApiHook",
                "get android_id needHook:" + needHook);
        //优先返回缓存的android_id，没有缓存时读取一次并保存
        if (needHook) {
            String cachedAndroidId = AppUtil.getDeviceAndroidId(QtsUserApplication.getInstance());
            // TextUtils.isEmpty treats null and "" alike; if the real read is also empty, the next
            // call reads the system again.
            if (TextUtils.isEmpty(cachedAndroidId)) {
                cachedAndroidId = Settings.Secure.getString(contentResolver, name);
                AppUtil.saveAndroidId(QtsUserApplication.getInstance(), cachedAndroidId);
            }
            return cachedAndroidId;
        } else {
            return Settings.Secure.getString(contentResolver, name);
        }
    }

    @HookMethod(originalClass = Settings.System.class, originalMethod = "getString", originalOpcode = Opcodes.INVOKE_STATIC)
    public static String getStringSystem(final ContentResolver contentResolver, String name) {
        // Other keys are read from the System table. ANDROID_ID goes through the same path as the
        // Secure lookup, so it is cached the same way.
        if (!Settings.Secure.ANDROID_ID.equals(name)) {
            return Settings.System.getString(contentResolver, name);
        }
        // A System lookup of ANDROID_ID therefore returns the Secure table's value, or the stored
        // one when needHook is set.
        return getString(contentResolver, name);
    }

    /**
     * When needHook is set, a new empty list is returned on each call and flags is ignored, so
     * callers see no installed packages.
     */
    @HookMethod(originalClass = PackageManager.class, originalMethod = "getInstalledPackages", originalOpcode = Opcodes.INVOKE_VIRTUAL)
    public static List<PackageInfo> getInstalledPackages(final PackageManager packageManager, int flags) {
        Logger.e("PrivacyApiHook",
                "getInstalledPackages needHook:" + needHook);
        if (needHook) {
            return new ArrayList<>();
        } else {
            return packageManager.getInstalledPackages(flags);
        }
    }

    /**
     * Unlike the other hooks this is an instance method. When needHook is set, the result has
     * length one with a zero byte rather than null, so callers that check only for null still
     * proceed.
     */
    @HookMethod(originalClass = NetworkInterface.class, originalMethod = "getHardwareAddress", originalOpcode = Opcodes.INVOKE_VIRTUAL)
    public byte[] hookHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        Logger.e("PrivacyApiHook",
                "getHardwareAddress needHook:" + needHook);
        if (needHook) {
            return new byte[1];//返回一个字节的占位mac地址
        } else {
            return networkInterface.getHardwareAddress();
        }
    }

}
