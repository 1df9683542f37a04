package app.common.track.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatix.common.dataengine.bean.BaseTrace;
import com.obdatix.common.dataengine.bean.TraceData;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.qtshe.qtracker.entity.EventEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.tracker.tag.ItemTagHelper;
import sdk.qtracker.api.QTracker;

@RunWith(RobolectricTestRunner.class)
public class ClickTrackerTest {

    @Before
    public void clearQueue() {
        QTracker.getInstance().drainEvents();
    }

    private static List<EventEntity> drain() {
        return QTracker.getInstance().drainEvents();
    }

    @Test
    public void clicksMarkAStartOnlyForContentOrBusinessTypesOneToThree() {
        View view = new View(RuntimeEnvironment.getApplication());
        ClickTracker.INSTANCE.traceClickEvent(view, null); // no tag data and auto upload off
        assertTrue(drain().isEmpty());

        BaseTrace content = new BaseTrace();
        content.setContentId(5);
        BaseTrace business = new BaseTrace();
        business.setBusinessId(8);
        business.setBusinessType(4);
        ClickTracker.INSTANCE.traceClickEvent(view, EventFactory.buildEvent("148010050000", 1, content));
        ClickTracker.INSTANCE.traceClickEvent(view, EventFactory.buildEvent("148010050000", 2, business));
        ClickTracker.INSTANCE.traceExposureEvent(EventFactory.buildEvent("148010050000", 3, content));
        List<EventEntity> events = drain();
        assertEquals(3, events.size());
        assertEquals("0001", events.get(0).getPositionIdThi());
        assertEquals(2, events.get(0).getEventType());
        assertTrue(events.get(0).isStart());
        assertFalse(events.get(1).isStart());
        assertEquals(1, events.get(2).getEventType());
        assertFalse(events.get(2).isStart());
    }

    @Test
    public void asmClicksUseTheItemTagAndSkipChildrenOfAnIgnoreChildItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout item = new LinearLayout(activity);
        TextView child = new TextView(activity);
        item.addView(child);
        ItemTagHelper.INSTANCE.makeItemTag(item, "job9", "148010050000", 4, null, true);

        ClickTracker.INSTANCE.clickByAsm(child);
        assertTrue(drain().isEmpty());
        ClickTracker.INSTANCE.clickByAsm(item);
        ClickTracker.INSTANCE.clickByAsm(item);
        List<EventEntity> events = drain();
        assertEquals(2, events.size());
        assertEquals("148010050004", events.get(0).getEventId());
        assertEquals(2, events.get(0).getEventType());
        assertNotSame(events.get(0), events.get(1)); // each report gets its own event

        ItemTagHelper.INSTANCE.clearTag(item);
        ClickTracker.INSTANCE.clickByAsm(item);
        assertTrue(drain().isEmpty());
        ClickTracker.INSTANCE.setAutoClickUpload(true);
        try {
            ClickTracker.INSTANCE.clickByAsm(item); // untagged: named after its activity
            assertEquals("Activity,", drain().get(0).getPositionIdFir());
        } finally {
            ClickTracker.INSTANCE.setAutoClickUpload(false);
        }
    }

    @Test
    public void traceExposureEventsReportPositionsAndTraceData() {
        TrackPositionIdEntity pos = new TrackPositionIdEntity(1480, 1023);
        pos.setPage_args("a=1");
        TraceExposureEvents.traceExposureEvent(pos, 2);
        TraceExposureEvents.traceClickEvent(pos, 1);
        TraceData data = new TraceData();
        data.setPositionFir(1480);
        data.setPositionSec(1100);
        data.setPositionThi(3);
        data.setStart(true);
        TraceExposureEvents.traceClickEvent(data);
        EventEntity tagged = EventFactory.buildEvent("148011000000", 1, null);
        TraceExposureEvents.traceClickEvent(tagged);

        List<EventEntity> events = drain();
        assertEquals(4, events.size());
        assertEquals("148010231002", events.get(0).getEventId());
        assertEquals(1, events.get(0).getEventType());
        assertEquals("a=1", events.get(0).getPage_args());
        assertEquals("1001", events.get(1).getPositionIdThi());
        assertEquals(2, events.get(1).getEventType());
        assertEquals("1003", events.get(2).getPositionIdThi());
        assertTrue(events.get(2).isStart());
        assertNotSame(tagged, events.get(3)); // clicks report a copy
        assertEquals(0, tagged.getEventType());
        assertFalse(events.get(3).isStart());
    }
}
