package com.obdatix.common.dataengine.listener

/** Scroll offsets of a NestedScrollView, passed on to the page. */
interface NestScrollListener {
    /**
     * Current offsets first, then the previous ones, in the order NestedScrollView gives them.
     */
    fun onScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
