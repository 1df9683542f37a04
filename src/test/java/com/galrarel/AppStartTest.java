/*
 * Boots the application under Robolectric and checks what start-up leaves behind: manifest
 * meta-data copied into static fields of CommonApplication, ChannelInfo, UMConfigure and TUIKit,
 * the channel read back into two places, the privacy hook left off, and a LocationDistanceProvider
 * reachable through Router for IDistanceProvider. The route config is not set during start-up
 * itself but posted to the main looper, so its list is checked only after the looper has been
 * idled.
 */
package com.galrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IDistanceProvider;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.CommonApplication;
import app.common.support.ChannelInfo;
import app.qts.lib.route.core.service.Router;
import app.reform.ReformRouteConfig;
import privacy.hook.PrivacyApiHook;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startReadsManifestAndStartsEachPart() {
        QtsUserApplication app = (QtsUserApplication) RuntimeEnvironment.getApplication();
        // Robolectric creates the application from the manifest, and getInstance must hand back
        // that same object.
        assertSame(app, QtsUserApplication.getInstance());
        // manifest meta-data -> fields, channel, environment
        assertEquals("signin-app-key", CommonApplication.appKey);
        assertEquals("http://127.0.0.1:18080/", CommonApplication.newHost);
        assertEquals("", CommonApplication.agentKey);
        assertEquals("galrarel", ChannelInfo.channel);
        assertEquals("galrarel", CommonApplication.channel);
        assertTrue(ChannelInfo.QTBAO_URL.startsWith("https://qtbao.example/"));
        // the channel is not one of the hooked channel types
        assertFalse(PrivacyApiHook.needHook);
        assertEquals("signin-um-key", UMConfigure.appKey);
        assertEquals("galrarel", UMConfigure.channel);
        assertEquals("signin-app-key", TUIKit.appKey);
        assertEquals(2, TUIKit.getClientType());
        assertTrue(Router.getInstance().navigation(IDistanceProvider.class) instanceof LocationDistanceProvider);
        // the route config arrives later on the main thread
        ReformRouteConfig.flutterJumpEntities.clear();
        // The list was cleared just before this, so the two entries can only come from the task
        // posted to the main looper, which runs here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ReformRouteConfig.flutterJumpEntities.size());
        assertEquals("flutter://daily_answer", ReformRouteConfig.flutterJumpEntities.get(0).route);
    }
}
