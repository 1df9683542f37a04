package app.common.support;

import static org.junit.Assert.assertEquals;

import com.obdatix.common.entity.TrackPositionIdEntity;
import com.qtshe.qtracker.entity.EventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sdk.qtracker.api.QTracker;

@RunWith(RobolectricTestRunner.class)
public class TrackUtilTest {

    @Test
    public void showAndClickEventsCarryPositionAndAdId() {
        QTracker.getInstance().drainEvents();
        TrackPositionIdEntity pos = new TrackPositionIdEntity(1480, 1005);
        pos.setPage_args("p");
        TrackUtil.statisticEventActionP(pos, 1);
        TrackUtil.statisticADEventActionC(pos, 2, 945049118);
        TrackUtil.statisticADEventActionP(pos, 3, 0);

        List<EventEntity> events = QTracker.getInstance().drainEvents();
        assertEquals(3, events.size());
        EventEntity show = events.get(0);
        assertEquals("148010051001", show.getEventId());
        assertEquals(1, show.getEventType());
        assertEquals("p", show.getPage_args());
        assertEquals(0, show.getResourceId());
        EventEntity click = events.get(1);
        assertEquals("1002", click.getPositionIdThi());
        assertEquals(2, click.getEventType());
        assertEquals(945049118L, click.getResourceId());
        assertEquals(0, events.get(2).getResourceId());
    }
}
