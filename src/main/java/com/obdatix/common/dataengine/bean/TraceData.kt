package com.obdatix.common.dataengine.bean

/**
 * A trace with its three position parts. zeroBase picks the third part's form ("0007" instead of
 * "1007"); isStart marks a click as a start.
 */
open class TraceData : BaseTrace() {
    var positionFir: Long = 0
    var positionSec: Long = 0
    var positionThi: Long = 0
    /**
     * False by default, which gives the "1007" form of the third part.
     */
    var zeroBase: Boolean = false
    var qtsRemark: String? = null
    var keywords: String? = null
    var isStart: Boolean = false
}
