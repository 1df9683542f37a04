package com.obdatix.common.dataengine.bean

/** What a tracked item says about itself; EventFactory copies it into the event. */
open class BaseTrace {
    /**
     * Numbers default to 0 and texts to null when the item does not set them.
     */
    var contentId: Long = 0
    var distance: String? = null
    var businessId: Long = 0
    var businessType: Int = 0
    var partJobId: Long = 0
    var resourceType: Int = 0
    var resourceId: Long = 0
    var dataSource: String? = null
    var algorithmStrategyId: String? = null
    var listTag: String? = null
    var ptpModParam: String? = null
    var distinctFields: String? = null
    var remark: String? = null
    var page_args: String? = null
}
