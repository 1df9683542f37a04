package app.common.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.obdatix.common.util.AppUtil;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UmengHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void channelFallsBackTo998() {
        ChannelInfo.channel = "";
        assertEquals("998", UmengHelper.getChannel());
        ChannelInfo.channel = "NULL";
        assertEquals("998", UmengHelper.getChannel());
        ChannelInfo.channel = "galrarel";
        assertEquals("galrarel", UmengHelper.getChannel());
    }

    @Test
    public void androidIdFallsBackToUmengAndInitReportsTheAppsId() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "um-id");
        AppUtil.saveAndroidId(context, "");
        UmengHelper.androidId(context);
        String saved = AppUtil.getDeviceAndroidId(context);
        assertEquals(false, saved.isEmpty());

        AppUtil.saveAndroidId(context, "app-id");
        UmengHelper.androidId(context);
        assertEquals("app-id", AppUtil.getDeviceAndroidId(context));
        UmengHelper.initUM(context);
        assertEquals("app-id", UMConfigure.deviceId);
        assertEquals("signin-um-key", UmengHelper.umKey);
    }
}
