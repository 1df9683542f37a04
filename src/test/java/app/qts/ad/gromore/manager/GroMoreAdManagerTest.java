package app.qts.ad.gromore.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.obdatix.ad.gromore.entity.AdConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.qts.ad.gromore.callback.GroMoreAdCallback;

@RunWith(RobolectricTestRunner.class)
public class GroMoreAdManagerTest {

    private static class Recorder implements GroMoreAdCallback {
        final List<String> events = new ArrayList<>();

        public void onVideoAdLoad() { events.add("load"); }
        public void onVideoAdLoadFailed() { events.add("load failed"); }
        public void onRewardedAdShowFail() { events.add("show failed"); }
        public void onRewardComplete(boolean isVerify) { events.add("reward " + isVerify); }
        public void onAdClose() { events.add("close"); }
        public void onAdShow() { events.add("show"); }
    }

    private static AdConfigEntity config(String code) {
        return new Gson().fromJson("{\"adCode\": \"" + code + "\"}", AdConfigEntity.class);
    }

    @Test
    public void loadsShowsAndReportsVerifiedReward() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        GroMoreAdManager manager = new GroMoreAdManager(controller.get());
        Recorder played = new Recorder();
        Recorder noConfig = new Recorder();
        manager.loadAdWithCallback(config("945049130"), played);
        manager.loadAdWithCallback(null, noConfig);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("load", "show", "reward true", "close"), played.events);
        assertEquals(List.of("load failed"), noConfig.events);

        // The page goes while the ad loads: nothing to show it on.
        Recorder gone = new Recorder();
        manager.loadAdWithCallback(config("945049130"), gone);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("load", "show failed"), gone.events);

        // After destroy nothing more is reported.
        Recorder late = new Recorder();
        manager.loadAdWithCallback(config("945049130"), late);
        manager.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), late.events);
    }
}
