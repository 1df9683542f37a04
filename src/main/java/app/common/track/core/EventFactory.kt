/*
 * Builds EventEntity objects from position codes and optional trace beans. A position is three
 * parts: two four-character codes and a third part formatted by getThirdPointString, either
 * zero-padded or offset by 1000. buildEvent is the main entry; it splits a 12-character code and
 * falls back to all-zero positions on bad input. The getEventEntity overloads copy business,
 * resource and source fields from BaseTrace, BaseTraceJumpEntity or TraceData, each with slightly
 * different coverage. Trace values that are non-positive or empty are replaced by 0 or null,
 * except remark and page_args, which keep their existing value.
 */
package app.common.track.core

import android.text.TextUtils
import com.obdatix.common.dataengine.bean.BaseTrace
import com.obdatix.common.dataengine.bean.BaseTraceJumpEntity
import com.obdatix.common.dataengine.bean.TraceData
import com.qtshe.qtracker.entity.EventEntity
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object EventFactory {

    var intervalMs = 1000L

    /**
     * Copies trace fields onto a new entity. It derives eventId as the three positions joined,
     * e.g. "1001"+"2003"+"0007" gives "100120030007".
     */
    private fun createEventEntity(positionFir: String, positionSec: String, positionThi: String,
                                  trace: BaseTrace? = null): EventEntity = EventEntity().apply {
        positionIdFir = positionFir
        positionIdSec = positionSec
        positionIdThi = positionThi

        // 生成事件ID 三级页
        if (TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(positionIdThi)) {
            eventId = positionIdFir + positionIdSec + positionIdThi
        }
        trace?.let {
            contentId = if (trace.contentId > 0) trace.contentId else 0
            distance = if (!TextUtils.isEmpty(trace.distance)) trace.distance else null
            // Business priority: an explicit businessId wins with its own type. Otherwise a
            // positive partJobId is used with type 1. Otherwise both are 0.
            if (trace.businessId > 0) {
                businessId = trace.businessId
                businessType = trace.businessType
            } else if (trace.partJobId > 0) {
                businessId = trace.partJobId
                businessType = 1
            } else {
                businessId = 0
                businessType = 0
            }

            resourceType = if (trace.resourceType > 0) trace.resourceType else 0
            resourceId = if (trace.resourceId > 0) trace.resourceId else 0
            dataSource = if (!TextUtils.isEmpty(trace.dataSource)) trace.dataSource else null
            algorithmStrategyId = if (!TextUtils.isEmpty(trace.algorithmStrategyId)) trace.algorithmStrategyId else null
            listTag = trace.listTag
            ptpModParam = trace.ptpModParam
            distinctFields = trace.distinctFields
            remark = if (!TextUtils.isEmpty(trace.remark)) trace.remark else remark
            page_args = if (!TextUtils.isEmpty(trace.page_args)) trace.page_args else page_args
        }
    }

    /**
     * 构建事件对象
     * @param positionId 编码
     * @param  idOffsetValue 编码偏移量
     * @param trace 信息
     */
    @JvmStatic
    @JvmOverloads
    fun buildEvent(positionId: String, idOffsetValue: Int = 0, trace: BaseTrace? = null): EventEntity {
        // Example: "100120030005" with offset 2 gives "1001", "2003" and 5+2=7, padded to "0007".
        // A code of any other length, or a non-numeric tail, which is caught as an exception,
        // yields positions "0", "0", "0000".
        return try {
            if (!TextUtils.isEmpty(positionId) && positionId.length == 12) {
                createEventEntity(positionId.substring(0, 4),
                    positionId.substring(4, 8),
                    getThirdPointString(positionId.substring(8, positionId.length).toLong() + idOffsetValue, true),
                    trace)
            } else {
                getEventEntity(0, 0, 0, trace, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()

            getEventEntity(0, 0, 0, trace, true)
        }
    }

    /**
     * 构建事件对象
     * @param positionFir
     * @param positionSec
     * @param positionThi
     * @param trace
     */
    @JvmStatic
    @JvmOverloads
    @Deprecated("使用新版", ReplaceWith("buildEvent"))
    fun getEventEntity(positionFir: Long, positionSec: Long, positionThi: Long,
                       trace: BaseTrace? = null): EventEntity = EventEntity().apply {
        this.positionIdFir = positionFir.toString()
        this.positionIdSec = positionSec.toString()
        this.positionIdThi = getThirdPointString(positionThi)
        trace?.let {
            contentId = if (trace.contentId > 0) trace.contentId else 0
            distance = if (!TextUtils.isEmpty(trace.distance)) trace.distance else null
            if (trace.businessId > 0) {
                businessId = trace.businessId
                businessType = trace.businessType
            } else if (trace.partJobId > 0) {
                businessId = trace.partJobId
                businessType = 1
            } else {
                businessId = 0
                businessType = 0
            }

            resourceType = if (trace.resourceType > 0) trace.resourceType else 0
            resourceId = if (trace.resourceId > 0) trace.resourceId else 0

            dataSource = if (!TextUtils.isEmpty(trace.dataSource)) trace.dataSource else null
            algorithmStrategyId = if (!TextUtils.isEmpty(trace.algorithmStrategyId)) trace.algorithmStrategyId else null
            ptpModParam = trace.ptpModParam
            listTag = trace.listTag
            distinctFields = trace.distinctFields
            remark = if (!TextUtils.isEmpty(trace.remark)) trace.remark else remark
            page_args = if (!TextUtils.isEmpty(trace.page_args)) trace.page_args else page_args
        }
    }


    /**
     * 构建事件对象
     * @param positionFir
     * @param positionSec
     * @param positionThi
     * @param entity
     */
    @JvmStatic
    fun getEventEntity(positionFir: Long, positionSec: Long, positionThi: Long, entity: BaseTraceJumpEntity?): EventEntity {
        return EventEntity().apply {
            positionIdFir = positionFir.toString()
            positionIdSec = positionSec.toString()
            positionIdThi = getThirdPointString(positionThi)

            // 生成事件ID 三级页
            if (TextUtils.isEmpty(eventId)) {
                if (!TextUtils.isEmpty(positionIdThi)) {
                    eventId = positionIdFir + positionIdSec + positionIdThi
                }
            }
            entity?.let {
                contentId = if (entity.contentId > 0) entity.contentId else 0
                distance = if (!TextUtils.isEmpty(entity.distance)) entity.distance else null
                if (entity.businessId > 0) {
                    businessId = entity.businessId
                    businessType = entity.businessType
                } else if (entity.partJobId > 0) {
                    businessId = entity.partJobId
                    businessType = 1
                } else {
                    businessId = 0
                    businessType = 0
                }

                resourceType = if (entity.resourceType > 0) entity.resourceType else 0
                resourceId = if (entity.resourceId > 0) entity.resourceId else 0
                dataSource = if (!TextUtils.isEmpty(entity.dataSource)) entity.dataSource else null
                remark = if (!TextUtils.isEmpty(entity.remark)) entity.remark else remark
            }
        }
    }

    @Deprecated("使用新版", ReplaceWith("buildEvent"))
    fun getEventEntity(positionFir: Long, positionSec: Long, positionThi: Long, trace: BaseTrace? = null, zeroBase: Boolean = false): EventEntity {
        return createEventEntity(positionFir.toString(), positionSec.toString(), getThirdPointString(positionThi, zeroBase), trace)
    }

    /**
     * -1 always gives "0000". With zeroBase, shorter numbers are left-padded to four digits (7
     * gives "0007"), while 12345 gives "12345" unchanged. Without zeroBase the value is offset: 7
     * gives "1007".
     */
    fun getThirdPointString(positionThi: Long, zeroBase: Boolean = false): String {
        var result = "0000"
        if (positionThi != -1L) {
            if (zeroBase) {
                val s = "0000"
                result = s.substring(Math.min(positionThi.toString().length, s.length)) + positionThi
            } else {
                result = (1000 + positionThi).toString()
            }
        }
        return result
    }

    @JvmStatic
    fun getEventEntity(dataBean: TraceData): EventEntity {
        // TraceData is passed as the trace itself, so its own business and resource fields
        // populate the entity. Its zeroBase flag selects the third-part format.
        var eventEntity = getEventEntity(dataBean.positionFir, dataBean.positionSec,
            dataBean.positionThi, dataBean, dataBean.zeroBase)

        // 生成事件ID 三级页
        // 手动生成EventId
        if (TextUtils.isEmpty(eventEntity.eventId)) {
            if (!TextUtils.isEmpty(eventEntity.positionIdThi)) {
                eventEntity.eventId = eventEntity.positionIdFir + eventEntity.positionIdSec + eventEntity.positionIdThi
            }
        }

        // qtsRemark and keywords are only overwritten when TraceData supplies non-empty values.
        if (!TextUtils.isEmpty(dataBean.qtsRemark)) {
            eventEntity.qtsRemark = dataBean.qtsRemark
        }

        if (!TextUtils.isEmpty(dataBean.keywords)) {
            eventEntity.keywords = dataBean.keywords
        }

        return eventEntity
    }

}
