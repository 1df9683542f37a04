/*
 * Binds a DailyAwardItemAdapter inside a horizontal RecyclerView and checks how each bean type and
 * sign status renders: a signed and an open today slot, a next-day slot, a slot that depends on
 * signing, a non-text divider and a dated placeholder. It also checks that binding sends exactly
 * one ad exposure event to QTracker, tagged with the ad id given to the constructor. Finally, a
 * row click must pass the very bean bound to that row, and its position, to the listener.
 */
package com.galrarel.customer.signin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrarel.customer.signin.entity.SignListTodayBean;
import com.galrarel.signin.R;
import com.qtshe.qtracker.entity.EventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.qtracker.api.QTracker;

@RunWith(RobolectricTestRunner.class)
public class DailyAwardItemAdapterTest {

    /**
     * Fills only the fields the adapter reads in this test; the title stays null unless one is
     * given.
     */
    private static SignListTodayBean bean(int type, int signStatus, double amount, String title) {
        SignListTodayBean b = new SignListTodayBean();
        b.setType(type);
        b.setSignStatus(signStatus);
        b.setSignAmount(amount);
        b.setTitle(title);
        return b;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTypeGetsItsLookAndClicksReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.setContentView(rv);
        // 42L comes back as the resourceId of the exposure event checked below.
        DailyAwardItemAdapter adapter = new DailyAwardItemAdapter(42L);
        rv.setAdapter(adapter);
        // Amount 1.255 shows as 1.26元 below, so the half rounds up at two decimal places.
        SignListTodayBean open = bean(0, 0, 1.255, null);
        List<SignListTodayBean> list = new ArrayList<>(Arrays.asList(bean(0, 1, 0.3, null), open,
                bean(1, 0, 2, null), bean(2, 0, 0.5, null), bean(3, 0, 0, null), bean(4, 0, 0, "06-04")));
        // Draining first drops events left over from setup, so the later drain holds only this
        // binding's events.
        QTracker.getInstance().drainEvents();
        adapter.updateDataSet(list);
        // the caller clears and refills its own list; the adapter keeps what it was given
        list.clear();
        // A 2000-wide box fits all six rows side by side, so each of them is bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 300);
        assertEquals(6, rv.getChildCount());

        View signedRow = rv.getChildAt(0), openRow = rv.getChildAt(1);
        assertEquals("0.30元", text(signedRow, R.id.item_daily_award_amount));
        assertEquals("已领取", text(signedRow, R.id.item_daily_award_status));
        assertEquals("1.26元", text(openRow, R.id.item_daily_award_amount));
        assertEquals("待领取", text(openRow, R.id.item_daily_award_status));
        assertEquals("明日可领", text(rv.getChildAt(2), R.id.item_daily_award_status));
        assertEquals("签到后明日可领", text(rv.getChildAt(3), R.id.item_daily_award_status));
        // The type-3 row is not a TextView, unlike the text-bearing rows.
        assertFalse(rv.getChildAt(4) instanceof TextView);
        assertEquals("06-04", text(rv.getChildAt(5), R.id.item_daily_award_title));
        // only the slot still to sign reports an ad exposure, against the adapter's ad position
        List<EventEntity> events = QTracker.getInstance().drainEvents();
        assertEquals(1, events.size());
        // The single event comes from index 1, the type-0 slot with status 0.
        assertEquals("1003", events.get(0).getPositionIdSec());
        assertEquals(42L, events.get(0).getResourceId());

        // An array lets the lambda record both values, since locals it captures must be
        // effectively final.
        Object[] clicked = new Object[2];
        // The listener is set after binding and still receives the click, so rows look it up when
        // they are clicked.
        adapter.setOnItemClick((data, position) -> {
            clicked[0] = data;
            clicked[1] = position;
        });
        rv.getChildAt(1).performClick();
        assertEquals(1, clicked[1]);
        assertSame(open, clicked[0]);
    }
}
