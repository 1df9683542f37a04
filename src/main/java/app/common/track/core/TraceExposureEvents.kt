/*
 * Sends click and exposure events through TrackUtil rather than QTracker directly, and records a
 * global tracking marker. Position-entity overloads build events with the event builder, using the
 * 1000-offset third part and the current page id. TraceData overloads convert through
 * EventFactory.getEventEntity. EventEntity overloads set eventType (1 exposure, 2 click) and the
 * start flag. The click path works on a copy of the entity, while the exposure path changes the
 * entity it was given.
 */
package app.common.track.core

import app.common.support.TrackUtil
import com.alibaba.fastjson.JSON
import com.obdatix.common.dataengine.bean.TraceData
import com.obdatix.common.entity.TrackPositionIdEntity
import com.qtshe.qtracker.entity.EventEntity
import sdk.qtracker.api.QTracker
import kotlin.jvm.JvmStatic

@Deprecated("不再单独上报，后续不再维护")
object TraceExposureEvents {

    @JvmStatic
    fun markTracking(extra:Map<String,String>?, positionId:String?){
        if(positionId == null){
            return
        }
        val data = HashMap<String,String>()
        if(extra != null){
            val extraString = JSON.toJSONString(extra)
            data["pulsarParams"] = extraString
        }
        data["positionId"] = positionId
        EventEntity.TRACKING_DATA = JSON.toJSONString(data)
    }

    @JvmStatic
    fun traceClickEvent(entity: TrackPositionIdEntity?, positionId3: Long) {
        if (entity == null) {
            return
        }
        TrackUtil.addEvent(EventEntity.EventBuider()
            .setThreePositionId(entity.positionFir.toString(), entity.positionSec.toString(),
                EventFactory.getThirdPointString(positionId3))
            .setCurrentId(QTracker.getCurrentPageId())
            .setPage_args(entity.page_args)
            .setEventType(2)
            .builder(false))
    }

    @JvmStatic
    fun traceExposureEvent(entity: TrackPositionIdEntity?, positionId3: Long) {
        if (entity == null) {
            return
        }
        TrackUtil.addEvent(EventEntity.EventBuider()
            .setThreePositionId(entity.positionFir.toString(), entity.positionSec.toString(),
                EventFactory.getThirdPointString(positionId3))
            .setCurrentId(QTracker.getCurrentPageId())
            .setPage_args(entity.page_args)
            .setEventType(1)
            .builder(false))
    }

    @JvmStatic
    fun traceClickEvent(data: TraceData?) {
        if (data == null) {
            return
        }
        traceClickEvent(EventFactory.getEventEntity(data), data.isStart)
    }

    @JvmStatic
    fun traceExposureEvent(data: TraceData?) {
        if (data == null) {
            return
        }
        traceExposureEvent(EventFactory.getEventEntity(data))
    }

    @JvmStatic
    fun traceClickEvent(entity: EventEntity?) {
        if (entity == null) {
            return
        }
        // Same link-click rule as ClickTracker: positive contentId or businessType in 1..3.
        val start = entity.contentId > 0 || entity.businessType > 0 && entity.businessType < 4
        traceClickEvent(entity, start)
    }

    @JvmStatic
    fun traceExposureEvent(entity: EventEntity?) {
        if (entity == null) {
            return
        }
        entity.eventType = 1
        entity.markStart(false)
        TrackUtil.addEvent(entity)
    }

    @JvmStatic
    fun traceClickEvent(entity: EventEntity?, start: Boolean) {
        if (entity == null) {
            return
        }
        // The copy lets the caller's entity be reported again without its eventType or start flag
        // being changed.
        val eventEntity = entity.copyEvent()
        eventEntity.eventType = 2
        eventEntity.markStart(start)
        TrackUtil.addEvent(eventEntity)
    }
}
