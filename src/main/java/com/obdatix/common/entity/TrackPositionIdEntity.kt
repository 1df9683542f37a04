package com.obdatix.common.entity

/** First and second position parts of a page's tracking ids, plus the page arguments sent with them. */
class TrackPositionIdEntity(var positionFir: Long, var positionSec: Long) {
    /**
     * Null unless set after construction; the constructor takes only the two position parts.
     */
    var page_args: String? = null
}
