package app.common.track.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obdatix.common.dataengine.bean.BaseTrace;
import com.obdatix.common.dataengine.bean.TraceData;
import com.qtshe.qtracker.entity.EventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventFactoryTest {

    private static String ids(EventEntity e) {
        return e.getPositionIdFir() + "/" + e.getPositionIdSec() + "/" + e.getPositionIdThi();
    }

    @Test
    public void buildEventSplitsTwelveDigitIdsAndCopiesTheTrace() {
        BaseTrace trace = new BaseTrace();
        trace.setContentId(-3);
        trace.setPartJobId(77);
        trace.setDistance("");
        trace.setRemark("r");
        EventEntity e = EventFactory.buildEvent("100110020003", 2, trace);
        assertEquals("1001/1002/0005", ids(e));
        assertEquals("100110020005", e.getEventId());
        assertEquals(0, e.getContentId());
        assertEquals(77, e.getBusinessId());
        assertEquals(1, e.getBusinessType());
        assertNull(e.getDistance());
        assertEquals("r", e.getRemark());

        trace.setBusinessId(5);
        trace.setBusinessType(3);
        e = EventFactory.buildEvent("100110020003", 0, trace);
        assertEquals(5, e.getBusinessId());
        assertEquals(3, e.getBusinessType());
        trace.setBusinessId(0);
        trace.setPartJobId(0);
        assertEquals(0, EventFactory.buildEvent("100110020003", 0, trace).getBusinessType());

        // any other length, or a third part that is no number, gives the zero ids
        assertEquals("0/0/0000", ids(EventFactory.buildEvent("1001", 2, null)));
        assertEquals("0/0/0000", ids(EventFactory.buildEvent("10011002abcd", 0, null)));
    }

    @Test
    public void thirdPointString() {
        EventFactory f = EventFactory.INSTANCE;
        assertEquals("0000", f.getThirdPointString(-1, false));
        assertEquals("0000", f.getThirdPointString(-1, true));
        assertEquals("1007", f.getThirdPointString(7, false));
        assertEquals("0007", f.getThirdPointString(7, true));
        assertEquals("0123", f.getThirdPointString(123, true));
        assertEquals("12345", f.getThirdPointString(12345, true));
    }

    @Test
    public void traceDataPicksTheThirdPartFormAndRemarks() {
        TraceData d = new TraceData();
        d.setPositionFir(1480);
        d.setPositionSec(1011);
        d.setPositionThi(7);
        d.setQtsRemark("q");
        d.setKeywords("");
        EventEntity e = EventFactory.getEventEntity(d);
        assertEquals("1480/1011/1007", ids(e));
        assertEquals("148010111007", e.getEventId());
        assertEquals("q", e.getQtsRemark());
        assertNull(e.getKeywords());
        d.setZeroBase(true);
        assertEquals("1480/1011/0007", ids(EventFactory.getEventEntity(d)));
    }
}
