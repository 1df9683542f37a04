package com.obdatix.common.dataengine.bean

/** Trace fields carried by a jump (route) entity. */
open class BaseTraceJumpEntity {
    /**
     * The first fields of BaseTrace, as a separate type rather than a subclass.
     */
    var contentId: Long = 0
    var distance: String? = null
    var businessId: Long = 0
    var businessType: Int = 0
    var partJobId: Long = 0
    var resourceType: Int = 0
    var resourceId: Long = 0
    var dataSource: String? = null
    var remark: String? = null
}
