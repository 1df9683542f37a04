package app.common.support;

import com.obdatix.common.dataengine.bean.BaseTrace;
import com.obdatix.common.entity.TrackPositionIdEntity;
import com.qtshe.qtracker.entity.EventEntity;

import app.common.track.core.EventFactory;
import sdk.qtracker.api.QTracker;

/**
 * Position events of a page: P is an exposure (event type 1), C a click (event type 2). The third
 * position part is the 1000-based action number, as in TraceExposureEvents; the ad code id goes in
 * as the event's resource id.
 */
public class TrackUtil {

    /**
     * Every event of this class reaches the shared tracker through here.
     */
    public static void addEvent(EventEntity entity) {
        QTracker.getInstance().addEvent(entity);
    }

    public static void statisticEventActionP(TrackPositionIdEntity entity, int positionThi) {
        report(entity, positionThi, null, 1);
    }

    public static void statisticEventActionC(TrackPositionIdEntity entity, int positionThi) {
        report(entity, positionThi, null, 2);
    }

    public static void statisticADEventActionP(TrackPositionIdEntity entity, int positionThi, long adId) {
        report(entity, positionThi, adTrace(adId), 1);
    }

    public static void statisticADEventActionC(TrackPositionIdEntity entity, int positionThi, long adId) {
        report(entity, positionThi, adTrace(adId), 2);
    }

    /**
     * The trace carries only the ad code id, as resource id.
     */
    private static BaseTrace adTrace(long adId) {
        BaseTrace trace = new BaseTrace();
        trace.setResourceId(adId);
        return trace;
    }

    private static void report(TrackPositionIdEntity entity, int positionThi, BaseTrace trace, int eventType) {
        // A null entity reports nothing.
        if (entity == null) {
            return;
        }
        EventEntity event = EventFactory.INSTANCE.getEventEntity(entity.getPositionFir(), entity.getPositionSec(),
                positionThi, trace, false);
        // Page args are set only when present, so an empty map leaves what the factory set.
        if (entity.getPage_args() != null && !entity.getPage_args().isEmpty()) {
            event.setPage_args(entity.getPage_args());
        }
        // Ties the event to the page that is current when it is reported, not when it was built.
        event.setCurrentId(QTracker.getCurrentPageId());
        event.setEventType(eventType);
        event.markStart(false);
        addEvent(event);
    }
}
