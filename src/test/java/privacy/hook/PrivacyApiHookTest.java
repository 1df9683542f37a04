/*
 * Checks PrivacyApiHook's switch and its wrappers around privacy-related platform calls on
 * Robolectric. init sets the static needHook flag from ChannelInfo.channel and from a remote
 * config file named by the remote.config.file property, which tearDown clears so later tests see
 * no file. With the flag set, the wrappers return blank values, and the Android ID is read once
 * from Settings, saved through AppUtil and then served from that copy. With the flag cleared, the
 * calls give the platform's own values.
 */
package privacy.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.obdatix.common.util.AppUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.common.support.ChannelInfo;

@RunWith(RobolectricTestRunner.class)
public class PrivacyApiHookTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    @After
    public void tearDown() {
        System.clearProperty("remote.config.file");
    }

    @Test
    public void initFollowsRemoteSwitchAndChannelType() throws Exception {
        // With no config file set, channel "7" turns the hook on and "galrarel" turns it off.
        ChannelInfo.channel = "7";
        PrivacyApiHook.init();
        assertTrue(PrivacyApiHook.needHook);
        ChannelInfo.channel = "galrarel";
        PrivacyApiHook.init();
        assertFalse(PrivacyApiHook.needHook);

        File config = File.createTempFile("remote", ".json");
        // A config with privacyApiHook "0" turns the hook off even for channel "7", which turned
        // it on above.
        Files.write(config.toPath(), "{\"privacyApiHook\":\"0\"}".getBytes());
        System.setProperty("remote.config.file", config.getPath());
        ChannelInfo.channel = "7";
        PrivacyApiHook.init();
        assertFalse(PrivacyApiHook.needHook);
    }

    @Test
    public void hookedCallsAreBlankAndAndroidIdIsCached() throws Exception {
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "system-id");
        AppUtil.saveAndroidId(context, "");
        // needHook is static and shared, so each test sets it itself instead of relying on init or
        // on test order.
        PrivacyApiHook.needHook = true;
        WifiInfo wifi = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        assertEquals("", PrivacyApiHook.getMacAddress(wifi));
        assertTrue(PrivacyApiHook.getInstalledPackages(context.getPackageManager(), 0).isEmpty());
        // A null argument still yields a one-element array rather than a failure.
        assertEquals(1, new PrivacyApiHook().hookHardwareAddress(null).length);
        // first read goes to the system and is saved, later reads come from the app's copy
        assertEquals("system-id", PrivacyApiHook.getString(resolver, Settings.Secure.ANDROID_ID));
        // Changing the system value after the first read shows that later reads come from the
        // saved copy: both readers below still give "system-id".
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "changed");
        assertEquals("system-id", PrivacyApiHook.getStringSystem(resolver, Settings.Secure.ANDROID_ID));
        assertEquals("system-id", AppUtil.getDeviceAndroidId(context));
        // other System keys are read from the System table
        Settings.System.putString(resolver, Settings.System.TIME_12_24, "24");
        assertEquals("24", PrivacyApiHook.getStringSystem(resolver, Settings.System.TIME_12_24));
    }

    @Test
    public void unhookedCallsPassThrough() {
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "system-id");
        // A saved copy that differs from the system value shows that, with the hook off, getString
        // ignores the copy and reads Settings.
        AppUtil.saveAndroidId(context, "cached-id");
        PrivacyApiHook.needHook = false;
        assertEquals("system-id", PrivacyApiHook.getString(resolver, Settings.Secure.ANDROID_ID));
        WifiInfo wifi = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // With the hook off, the wrapper must give the same MAC address as WifiInfo itself.
        assertEquals(wifi.getMacAddress(), PrivacyApiHook.getMacAddress(wifi));
    }
}
