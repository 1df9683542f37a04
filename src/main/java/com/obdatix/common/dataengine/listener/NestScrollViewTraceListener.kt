package com.obdatix.common.dataengine.listener

import androidx.core.widget.NestedScrollView

/**
 * Registered views inside a NestedScrollView: each scroll reports the registered views that are
 * now visible (see ViewShowTracer); then onScroll gets the offsets.
 */
abstract class NestScrollViewTraceListener : ViewShowTracer(), NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Reporting runs first, so when onScroll runs, the views visible at this position are
        // already reported.
        reportShown()
        onScroll(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    /** Offsets of each scroll, for subclasses that pass them on; reporting does not depend on it. */
    open fun onScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }
}
