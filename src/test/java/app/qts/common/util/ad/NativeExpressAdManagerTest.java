package app.qts.common.util.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdManagerTest {

    /** Puts the rendered ad in a container and binds the close mark, as the sign-in screen does. */
    private static class Screen implements NativeExpressAdManager.NativeAdListener {
        final List<String> events = new ArrayList<>();
        final Activity activity;
        final FrameLayout container;
        float width;
        float height;

        Screen(Activity activity) {
            this.activity = activity;
            container = new FrameLayout(activity);
            activity.setContentView(container);
        }

        public void onRenderSuccess(View view, float w, float h) {
            events.add("render");
            width = w;
            height = h;
            container.removeAllViews();
            container.addView(view);
        }
        public void onRenderFail(String errMsg) { events.add("render failed"); }
        public void onClose(TTNativeExpressAd ad) {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                public void onShow() { }
                public void onSelected(int position, String value, boolean enforce) { container.removeAllViews(); }
                public void onCancel() { }
            });
        }
        public void onAdClicked() { events.add("click"); }
        public void onAdShow() { events.add("show"); }
    }

    @Test
    public void rendersShowsAndReportsClickAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Screen screen = new Screen(activity);
        NativeExpressAdManager manager = new NativeExpressAdManager(activity, "945049118", screen);
        manager.loadAd(1, 375, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("render", "show"), screen.events);
        assertEquals(375f, screen.width, 0f);
        assertTrue(screen.height > 0);
        ViewGroup adView = (ViewGroup) screen.container.getChildAt(0);
        adView.performClick();
        assertEquals(List.of("render", "show", "click"), screen.events);
        adView.getChildAt(1).performClick();
        assertEquals(0, screen.container.getChildCount());

        // A reload replaces the ad; an empty code fails to render.
        manager.loadAd(1, 375, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.container.getChildCount());
        Screen failed = new Screen(activity);
        new NativeExpressAdManager(activity, "", failed).loadAd(1, 375, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("render failed"), failed.events);
    }
}
