package com.obdatix.common.dataengine.listener

import com.google.android.material.appbar.AppBarLayout

/**
 * Registered views of a collapsing header: each offset change reports the registered views that
 * are now visible (see ViewShowTracer).
 */
abstract class AppBarTraceListener : ViewShowTracer(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Runs on every step of the collapse; reportShown keeps each view to one report until resume.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        onScrollToTraces()
    }

    /** The reporting pass run on each offset change and on page resume. */
    open fun onScrollToTraces() {
        reportShown()
    }

    /**
     * Resume goes through onScrollToTraces, so one override there covers both scrolling and
     * resume.
     */
    override fun traceOnResume() {
        onScrollToTraces()
    }
}
