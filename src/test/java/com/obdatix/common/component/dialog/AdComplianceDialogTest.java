/*
 * Checks on Robolectric that the ad compliance dialog runs the action given to build only when its
 * confirm button is clicked, closes on both cancel and confirm, and queues one QTracker event for
 * each show and one for the confirm click. The same dialog is built and shown twice, with
 * different trace data each time, and the queued events are read by draining QTracker.
 */
package com.obdatix.common.component.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galrarel.signin.R;
import com.qtshe.qtracker.entity.EventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sdk.qtracker.api.QTracker;

@RunWith(RobolectricTestRunner.class)
public class AdComplianceDialogTest {

    @Test
    public void runsTheActionOnlyOnConfirmAndReportsShowAndConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdComplianceDialog dialog = new AdComplianceDialog(activity);
        // A one-element array lets the lambda change the counter, because a lambda can only
        // capture effectively final locals.
        int[] runs = {0};
        dialog.build(1, () -> {
            runs[0]++;
            return null;
        });
        // The second argument (1028) comes back as the first event's second position id.
        dialog.setTraceData(1480L, 1028L, 1L, 0);
        // Draining before the first show means the event count below covers only this test's shows
        // and clicks.
        QTracker.getInstance().drainEvents();

        dialog.show();
        assertEquals("接下来将播放一段广告视频，看完即可领取金币",
                ((TextView) dialog.findViewById(R.id.ad_compliance_message)).getText().toString());
        dialog.findViewById(R.id.ad_compliance_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without running the action, so the count is still 0.
        assertEquals(0, runs[0]);

        // Rebuilding replaces the action. The first action adds 1 and this one adds 10, so a total
        // of 10 proves that only the new action ran, and only once.
        dialog.build(0, () -> {
            runs[0] += 10;
            return null;
        });
        // Here 1025 becomes the second show's position id and 945 the confirm event's resource id.
        dialog.setTraceData(1480L, 1025L, 2, 945L);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ad_compliance_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(10, runs[0]);

        List<EventEntity> events = QTracker.getInstance().drainEvents();
        // Three events in all: the cancel click queued none.
        assertEquals(3, events.size());
        // two shows (exposure, type 1), then the confirm (click, type 2) with the ad id as resource
        assertEquals("1028", events.get(0).getPositionIdSec());
        assertEquals(1, events.get(0).getEventType());
        assertEquals("1025", events.get(1).getPositionIdSec());
        assertEquals(2, events.get(2).getEventType());
        assertEquals(events.get(1).getPositionId(), events.get(2).getPositionId());
        assertEquals(945L, events.get(2).getResourceId());
    }
}
