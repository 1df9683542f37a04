/*
 * Builds a 40-row RecyclerView whose adapter extends DataEngineAdapter; each row is a
 * 100-pixel-high LinearLayout holding a 100 by 100 button that is registered with the tracking
 * holder. Two holder paths are checked: DataEngineMuliteHolder registered with a TraceData, and
 * DataEngineMultiV2Holder registered with a string id. The helpers idle the main looper, drain
 * QTracker's queued events and reduce them to their third position id. On the first path that id
 * is 1000 plus the adapter position, so it compares directly with shownPositions.
 */
package com.obdatix.common.commonadapter.dataEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.common.dataengine.bean.TraceData;
import com.qtshe.qtracker.entity.EventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.qtracker.api.QTracker;

/** The list drives its holders: items report exposure once while attached, and clicks on registered views. */
@RunWith(RobolectricTestRunner.class)
public class DataEngineAdapterTest {
    /**
     * View id given to each row's button and passed to registerPartHolderView, tying taps on that
     * view to tracking.
     */
    private static final int BUTTON = 11;

    /**
     * Adds nothing; it gives the adapter a named holder type to create and cast to.
     */
    static class Holder extends DataEngineMuliteHolder<String> {
        Holder(View itemView) {
            super(itemView);
        }
    }

    static class Adapter extends DataEngineAdapter<String> {
        /**
         * Chooses the holder type and the registration call for every row; it is fixed for each
         * adapter.
         */
        final boolean v2;

        Adapter(boolean v2) {
            this.v2 = v2;
        }

        @NonNull
        @Override
        public DataEngineHolder<String> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
            Button button = new Button(parent.getContext());
            button.setId(BUTTON);
            // Setting a listener, even an empty one, makes the button clickable, so a tap on it
            // lands on the button rather than on the row.
            button.setOnClickListener(v -> { });
            item.addView(button, new LinearLayout.LayoutParams(100, 100));
            return v2 ? new DataEngineMultiV2Holder<String>(item) { } : new Holder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull DataEngineHolder<String> holder, int position) {
            if (v2) {
                ((DataEngineMultiV2Holder<String>) holder).registerPartHolderView(BUTTON, "row", "148011000000", position, null, false);
                return;
            }
            // The third position is the adapter position; events carry it as 1000 plus that value,
            // so position 3 comes back as "1003".
            TraceData data = new TraceData();
            data.setPositionFir(1480);
            data.setPositionSec(1100);
            data.setPositionThi(position);
            ((Holder) holder).registerPartHolderView(BUTTON, data);
        }

        @Override
        public int getItemCount() {
            // Forty rows of 100 px are far more than one screen, so scrolling brings new rows in.
            return 40;
        }
    }

    /**
     * Idles first so exposures posted to the main looper are counted; every drained event must be
     * of the given type, 1 for exposures and 2 for clicks in these tests.
     */
    private static List<String> events(int type) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ids = new ArrayList<>();
        for (EventEntity e : QTracker.getInstance().drainEvents()) {
            assertEquals(type, e.getEventType());
            ids.add(e.getPositionIdThi());
        }
        return ids;
    }

    /**
     * Builds the ids the tracker should report for the attached rows, in child order, using the
     * same 1000-plus-position form.
     */
    private static List<String> shownPositions(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ids.add(String.valueOf(1000 + list.getChildAdapterPosition(list.getChildAt(i))));
        }
        return ids;
    }

    /**
     * A down and an up at the same point 10 ms apart, dispatched to the list, which passes them to
     * the view under that point.
     */
    private static void tap(RecyclerView list, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static RecyclerView list(boolean v2) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Adapter(v2));
        activity.setContentView(list);
        // Only events already queued are dropped; the exposures from the first layout arrive after
        // this drain, so the tests still see them.
        QTracker.getInstance().drainEvents();
        return list;
    }

    @Test
    public void itemsReportExposureOnceAndClicksOnRegisteredViews() {
        RecyclerView list = list(false);

        List<String> first = events(1);
        assertEquals(shownPositions(list), first);
        list.scrollBy(0, 30); // same items: nothing new
        assertEquals(List.of(), events(1));
        // Scrolling 250 px more moves rows out and in; only the newly attached ones report, and
        // none of them belongs to the first set.
        list.scrollBy(0, 250);
        List<String> shown = shownPositions(list);
        List<String> added = events(1);
        assertTrue(!added.isEmpty() && shown.containsAll(added));
        for (String id : added) {
            assertTrue(!first.contains(id));
        }

        View item = list.getChildAt(1);
        // The tapped row's position id, computed the same way the events carry it.
        String position = String.valueOf(1000 + list.getChildAdapterPosition(item));
        tap(list, 50, item.getTop() + 50); // on the button
        assertEquals(List.of(position), events(2));
        tap(list, 200, item.getTop() + 50); // beside it: no registered view
        assertEquals(List.of(), events(2));
    }

    @Test
    public void tapOnTaggedViewOfV2HolderReportsOneClick() {
        RecyclerView list = list(true);
        // Exposures from the v2 path are drained here and not checked.
        events(1); // the page tracker's exposures of the tagged buttons
        tap(list, 50, list.getChildAt(1).getTop() + 50);
        // Row 1's click comes back with third id "0001", not in the 1000-plus form of the other
        // path.
        assertEquals(List.of("0001"), events(2));
    }
}
