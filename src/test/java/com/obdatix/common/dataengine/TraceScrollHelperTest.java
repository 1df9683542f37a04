/*
 * Checks on Robolectric that TraceScrollHelper sends an exposure event when a registered view
 * comes into view, for a NestedScrollView scrolled directly and for an AppBarLayout whose offset
 * changes. It also checks that a view reported once stays silent until onPageResume. Each step
 * scrolls or lays out, then calls exposed(), which runs the main looper's pending work and drains
 * QTracker, returning each event's third position id. setUp drains first so that each test starts
 * from an empty queue.
 */
package com.obdatix.common.dataengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.galrarel.signin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.obdatix.common.dataengine.bean.TraceData;
import com.qtshe.qtracker.entity.EventEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.qtracker.api.QTracker;

@RunWith(RobolectricTestRunner.class)
public class TraceScrollHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        QTracker.getInstance().drainEvents();
    }

    private static List<String> exposed() {
        // Idling first runs any work posted after a scroll or layout, so the helper's events are
        // queued before the drain. Every event must be an exposure (type 1).
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ids = new ArrayList<>();
        for (EventEntity e : QTracker.getInstance().drainEvents()) {
            assertEquals(1, e.getEventType());
            ids.add(e.getPositionIdThi());
        }
        return ids;
    }

    /**
     * Each block is 100 pixels wide and as tall as given, so the test controls which blocks are on
     * screen at each scroll offset.
     */
    private View block(ViewGroup parent, int id, int height) {
        View view = new View(activity);
        view.setId(id);
        parent.addView(view, new LinearLayout.LayoutParams(100, height));
        return view;
    }

    /**
     * Only the third position varies between views; the tests expect trace(3) to come back as
     * "1003".
     */
    private static TraceData trace(int thi) {
        TraceData data = new TraceData();
        data.setPositionFir(1480);
        data.setPositionSec(1200);
        data.setPositionThi(thi);
        return data;
    }

    @Test
    public void nestedScrollReportsRegisteredViewsOnceVisible() {
        NestedScrollView scroll = new NestedScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        View top = block(content, 1, 100);
        // A 3000-pixel filler keeps the bottom view off the first screen until the scroll to the
        // end.
        block(content, 2, 3000);
        View bottom = block(content, 3, 100);
        activity.setContentView(scroll);
        // Clears whatever the first layout queued, so the asserts below count only the helper's
        // reports.
        exposed();

        List<Integer> offsets = new ArrayList<>();
        TraceScrollHelper helper = new TraceScrollHelper();
        // The listener given with the scroll view still gets every scroll's y offset, as the
        // offsets check below shows.
        helper.setNestScrollView(scroll, (x, y, oldX, oldY) -> offsets.add(y));
        helper.registerView(top, trace(1));
        helper.registerView(bottom, trace(3));
        helper.registerView(7, bottom, trace(9)); // id not the view's: ignored

        // At offset 10 only top is in view, so only top reports. The scroll to 20 finds it already
        // reported and sends nothing.
        scroll.scrollTo(0, 10);
        assertEquals(List.of("1001"), exposed());
        scroll.scrollTo(0, 20);
        assertEquals(List.of(), exposed());
        // NestedScrollView clamps scrollTo at its range, so the offsets check uses getScrollY()
        // for the last value instead of 5000.
        scroll.scrollTo(0, 5000); // to the end
        assertEquals(List.of("1003"), exposed());
        assertEquals(List.of(10, 20, scroll.getScrollY()), offsets);
        // onPageResume reports again only the views in view now: bottom, not top, which is
        // scrolled out.
        helper.onPageResume();
        assertEquals(List.of("1003"), exposed());
        // removeRegisterView takes the view's id (3). Once bottom is removed, a resume reports
        // nothing.
        helper.removeRegisterView(3);
        helper.onPageResume();
        assertEquals(List.of(), exposed());
    }

    @Test
    public void appBarOffsetsReportRegisteredHeaderViewsOnce() {
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        AppBarLayout appBar = new AppBarLayout(activity);
        LinearLayout header = new LinearLayout(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The scroll flag lets the header collapse as
        // the body scrolls.
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(-1, 200);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(header, params);
        View banner = block(header, 5, 150);
        coordinator.addView(appBar, new CoordinatorLayout.LayoutParams(-1, -2));
        NestedScrollView body = new NestedScrollView(activity);
        block(body, 6, 2000);
        CoordinatorLayout.LayoutParams bodyParams = new CoordinatorLayout.LayoutParams(-1, -1);
        // The behavior places the body below the app bar, so the coordinator lays out the two as
        // an app screen would.
        bodyParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinator.addView(body, bodyParams);
        activity.setContentView(coordinator);

        TraceScrollHelper helper = new TraceScrollHelper();
        helper.setAppBarLayout(appBar);
        helper.registerView(banner, trace(5));
        coordinator.requestLayout();
        assertEquals(List.of("1005"), exposed()); // layout dispatches the offset
        // Collapsing and then expanding again without animation must not report the banner a
        // second time; only onPageResume does that.
        appBar.setExpanded(false, false);
        assertEquals(List.of(), exposed());
        appBar.setExpanded(true, false);
        assertEquals(List.of(), exposed());
        helper.onPageResume();
        assertEquals(List.of("1005"), exposed());
    }
}
