// Stand-in for the tracking SDK's event entity (com.qtshe.qtracker): the SDK's upload server can't be
// had, so this is only the event value with the fields, builder and start mark the app uses.
package com.qtshe.qtracker.entity

class EventEntity : Cloneable {
    var positionIdFir: String? = null
    var positionIdSec: String? = null
    var positionIdThi: String? = null
    var eventId: String? = null
    var contentId: Long = 0
    var distance: String? = null
    var businessId: Long = 0
    var businessType: Int = 0
    var resourceType: Int = 0
    var resourceId: Long = 0
    var dataSource: String? = null
    var algorithmStrategyId: String? = null
    var listTag: String? = null
    var ptpModParam: String? = null
    var distinctFields: String? = null
    var remark: String? = null
    var page_args: String? = null
    var qtsRemark: String? = null
    var keywords: String? = null
    /** 1 exposure, 2 click. */
    var eventType: Int = 0
    /** Page the event happened on and the page before it; QTracker fills them when they are unset. */
    var currentId: String? = null
    var referId: String? = null
    var fragmentId: String? = null
    /** True when the event starts a chain (a click that leads into content). */
    var isStart: Boolean = false
        private set

    /** The three position parts joined. */
    val positionId: String
        get() = (positionIdFir ?: "") + (positionIdSec ?: "") + (positionIdThi ?: "")

    fun markStart(start: Boolean) {
        isStart = start
    }

    fun copyEvent(): EventEntity = clone() as EventEntity

    companion object {
        /** Last tracking data set by the app (JSON), kept for the SDK. */
        @JvmField
        var TRACKING_DATA: String? = null
    }

    class EventBuider {
        private val event = EventEntity()

        fun setThreePositionId(fir: String, sec: String, thi: String): EventBuider {
            event.positionIdFir = fir
            event.positionIdSec = sec
            event.positionIdThi = thi
            return this
        }

        fun setCurrentId(currentId: String): EventBuider {
            event.currentId = currentId
            return this
        }

        fun setPage_args(pageArgs: String?): EventBuider {
            event.page_args = pageArgs
            return this
        }

        fun setEventType(eventType: Int): EventBuider {
            event.eventType = eventType
            return this
        }

        fun builder(start: Boolean): EventEntity {
            if (event.eventId.isNullOrEmpty()) {
                event.eventId = event.positionId
            }
            event.markStart(start)
            return event
        }
    }
}
