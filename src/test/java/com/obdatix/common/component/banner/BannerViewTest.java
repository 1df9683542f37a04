/*
 * Puts a two-page BannerView on an activity and moves Robolectric's main-looper clock forward to
 * check its auto-turn timer, the show callback it sends for each page, and the click callback.
 * While the timer runs, the page turns after 3000 ms and wraps from the last page back to the
 * first; stopTimer stops the turning until startTimer is called.
 */
package com.obdatix.common.component.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obdatix.common.route.entity.JumpEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    private static JumpEntity page(String title) {
        JumpEntity e = new JumpEntity();
        e.title = title;
        return e;
    }

    @Test
    public void reportsShownPagesTurnsWhileTheTimerRunsAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(600, 200));
        List<String> events = new ArrayList<>();
        // The callback is set after the data, yet the first page's show still arrives, because
        // that report waits for the looper.
        banner.setData(Arrays.asList(page("A"), page("B")));
        banner.setBannerCallBack(new BannerView.BannerCallBack() {
            @Override
            public void onBannerClicked(int position, JumpEntity entity) {
                events.add("click " + position + entity.title);
            }

            @Override
            public void onBannerShow(int position, JumpEntity entity) {
                events.add("show " + position + entity.title);
            }
        });
        // idle runs the posted work due now, including the first show report, before any time
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        banner.stopTimer();
        // Nine seconds with the timer stopped is three turns' worth of time, yet the page stays at
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals(1, pager.getCurrentItem());
        banner.startTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // From page 1 of 2 the next turn wraps to 0, which reports show 0A again.
        assertEquals(0, pager.getCurrentItem());

        // Pages are found by their text rather than by child index, so the click lands on page A
        // whichever child holds it.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ("A".contentEquals(((TextView) child).getText())) {
                child.performClick();
            }
        }
        // Three shows, one for each page change including the first page, then the click with
        // position 0.
        assertEquals(Arrays.asList("show 0A", "show 1B", "show 0A", "click 0A"), events);
    }
}
