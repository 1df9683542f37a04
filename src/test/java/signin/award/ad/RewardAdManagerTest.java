/*
 * Checks which manager class and code RewardAdManagerFactory picks for each ad type and full-video
 * flag. It also checks that every manager the factory returns reports load, complete and close, in
 * that order, to its listener after loadAd and showAd. No callback arrives during loadAd itself,
 * so the test idles the main looper after each step. After destroyAd, a further showAd must reach
 * no listener.
 */
package signin.award.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galrarel.customer.signin.entity.TaskIncentiveResp;
import com.obdatix.common.entity.VideoAdCodeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

    /**
     * Every network gets the same code, so whichever manager the factory picks has a code to load
     * with.
     */
    private static VideoAdCodeBean codes(String code) {
        VideoAdCodeBean bean = new VideoAdCodeBean();
        bean.setYlhRewardCode(code);
        bean.setKsRewardCode(code);
        bean.setCsjFullCode(code);
        bean.setCsjRewardCode(code);
        return bean;
    }

    /** Records the events in order; a full-screen ad gets its tag id copied as the fragment does. */
    private static class Recorder implements RewardAdManager.RewardAdListener {
        final List<String> events = new ArrayList<>();
        final TaskIncentiveResp.VideoBean bean;
        Object tagId;

        Recorder(TaskIncentiveResp.VideoBean bean) {
            this.bean = bean;
        }

        public void onRewardVideoAdLoad() { events.add("load"); }
        public void onRewardFullVideoAdLoad(TTFullScreenVideoAd ad) {
            events.add("load");
            // Read before setupTagId runs, so the test keeps the value the ad carried on load for
            // the transId check.
            tagId = ad.getMediaExtraInfo().get("tag_id");
            AdTagHelper.setupTagId(ad, bean);
        }
        public void onRewardLoadError() { events.add("error"); }
        /**
         * A manager that passes a different bean from the one given to loadAd records "other
         * bean", which fails the order check.
         */
        public void onRewardVideoComplete(TaskIncentiveResp.VideoBean b) { events.add(b == bean ? "complete" : "other bean"); }
        public void onRewardCancel() { events.add("cancel"); }
        public void onAdSkip() { events.add("skip"); }
        public void onAdClose() { events.add("close"); }
    }

    @Test
    public void factoryPicksManagerByTypeAndFullVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAdCodeBean codes = new VideoAdCodeBean();
        codes.setYlhRewardCode("y");
        codes.setKsRewardCode("k");
        codes.setCsjFullCode("f");
        codes.setCsjRewardCode("r");
        // Type 1 gives TTRewardAdManager with the full-screen code when full video is true, and
        // CsjRewardAdManager with the reward code otherwise. Types 2 and 3 give the Ylh and Ks
        // managers with their own codes.
        RewardAdManagerFactory factory = new RewardAdManagerFactory(codes);
        assertEquals("y", ((YlhRewardAdManager) factory.getAdManager(activity, 2, true)).codeId);
        assertEquals("k", ((KsRewardAdManager) factory.getAdManager(activity, 3, true)).codeId);
        assertEquals("f", ((TTRewardAdManager) factory.getAdManager(activity, 1, true)).codeId);
        assertEquals("r", ((CsjRewardAdManager) factory.getAdManager(activity, 1, false)).codeId);
        // A factory made without codes returns null instead of a manager.
        assertNull(new RewardAdManagerFactory(null).getAdManager(activity, 1, false));
    }

    @Test
    public void eachManagerLoadsAndPlaysThroughToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdManagerFactory factory = new RewardAdManagerFactory(codes("945049121"));
        // Each pair is {ad type, full video as 1 or 0}. Type 1 is tried both ways; types 2 and 3
        // only without full video.
        int[][] cases = {{1, 1}, {1, 0}, {2, 0}, {3, 0}};
        for (int[] c : cases) {
            RewardAdManager manager = factory.getAdManager(activity, c[0], c[1] == 1);
            TaskIncentiveResp.VideoBean bean = new TaskIncentiveResp.VideoBean();
            Recorder recorder = new Recorder(bean);
            manager.loadAd(1, bean, recorder);
            // The load callback comes only once the looper runs, never during loadAd itself.
            assertTrue(recorder.events.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            manager.showAd(activity);
            shadowOf(Looper.getMainLooper()).idle();
            String name = manager.getClass().getSimpleName();
            assertEquals(name, List.of("load", "complete", "close"), recorder.events);
            // Only the full-video case goes through onRewardFullVideoAdLoad, where AdTagHelper
            // must copy the ad's tag id into bean.transId.
            if (c[1] == 1) {
                assertNotNull(recorder.tagId);
                assertEquals(recorder.tagId, bean.transId);
            }
            // After destroyAd a late show reaches nobody and only toasts.
            manager.destroyAd();
            manager.showAd(activity);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(name, 3, recorder.events.size());
        }
    }
}
