/*
 * Checks that views registered through a DataEngineMultiV2Holder report exposure when the activity
 * becomes visible. exposed() drains QTracker and requires each event to be an exposure whose
 * current id is "Activity". The test builds a visible text, a GONE text and an item layout holding
 * a text, and registers all four. It then drives the activity's lifecycle through its controller
 * and checks which ids report after layouts, a reset, a removal and a second resume.
 */
package com.obdatix.common.dataengine.viewtracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatix.common.commonadapter.dataEngine.DataEngineMultiV2Holder;
import com.qtshe.qtracker.entity.EventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import sdk.qtracker.api.QTracker;

/** The app attaches the helper to each resumed activity (QtsUserApplication); tagged views report once. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerHelperTest {

    private static List<String> exposed() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ids = new ArrayList<>();
        for (EventEntity e : QTracker.getInstance().drainEvents()) {
            assertEquals(1, e.getEventType());
            assertEquals("Activity", e.getCurrentId());
            ids.add(e.getPositionIdThi());
        }
        return ids;
    }

    private static TextView text(LinearLayout parent, int id) {
        TextView view = new TextView(parent.getContext());
        view.setId(id);
        view.setText("item " + id);
        parent.addView(view);
        return view;
    }

    @Test
    public void visibleTaggedViewsReportOnceUntilReset() {
        // nothing touches QTracker before the first page: the app's start set it going
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        LinearLayout root = new LinearLayout(controller.get());
        root.setOrientation(LinearLayout.VERTICAL);
        text(root, 1);
        // GONE keeps view 2 from reporting even though it is registered.
        text(root, 2).setVisibility(View.GONE);
        LinearLayout item = new LinearLayout(root.getContext());
        item.setId(3);
        root.addView(item);
        text(item, 4);
        controller.get().setContentView(root);
        DataEngineMultiV2Holder<Object> holder = new DataEngineMultiV2Holder<Object>(root) { };
        // The fourth argument comes back as the third position id: 1 arrives as "0001" and 3 as
        // "0003".
        holder.registerPartHolderView(1, "a", "148010300000", 1, null, false);
        holder.registerPartHolderView(2, "b", "148010300000", 2, null, false);
        // Only this registration passes true last. The item itself reports, but its child view 4
        // never does.
        holder.registerPartHolderView(3, "c", "148010300000", 3, null, true);
        holder.registerPartHolderView(4, "d", "148010300000", 4, null, false); // inside an ignoreChild item

        // Becoming visible brings the first report, which covers only views 1 and 3.
        controller.start().resume().visible();
        assertEquals(List.of("0001", "0003"), exposed());
        // A later layout finds both views already reported and sends nothing.
        root.requestLayout();
        assertEquals(List.of(), exposed());

        // Resetting with the first two registration arguments ("a", 1) clears only view 1's
        // record, so the next layout reports view 1 alone.
        ActivityTrackerHelper.Companion.getInstance().resetItemExposure("a", 1);
        root.requestLayout();
        assertEquals(List.of("0001"), exposed());

        // Once view 1 is unregistered, pausing and resuming reports only view 3, even though view
        // 1 is still on screen.
        holder.removePartHolderView(1);
        controller.pause();
        controller.resume(); // attaching again resets the page
        assertEquals(List.of("0003"), exposed());
        controller.pause();
    }
}
