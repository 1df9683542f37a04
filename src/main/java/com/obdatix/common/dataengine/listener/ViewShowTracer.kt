package com.obdatix.common.dataengine.listener

import android.view.View
import app.common.tracker.report.ExposureChecker

/**
 * Registered views that report, through onViewShow, the ids of those now visible and not reported
 * since they were registered or since the page last resumed.
 */
abstract class ViewShowTracer {
    /**
     * Insertion order sets the order of reported ids; registering an id again replaces its view
     * but keeps its place and its shown state.
     */
    private val views = LinkedHashMap<Int, View>()
    private val shown = HashSet<Int>()

    abstract fun onViewShow(viewIds: List<Int>)

    protected fun reportShown() {
        // Ids already in shown are skipped, so a view that stays visible across many scrolls
        // reports once.
        val ids = views.filter { it.key !in shown && ExposureChecker.checker.checkViewIsInWindow(it.value) }.keys.toList()
        // onViewShow is not called when nothing new became visible.
        if (ids.isNotEmpty()) {
            shown.addAll(ids)
            onViewShow(ids)
        }
    }

    /** The reporting pass run on page resume. */
    protected open fun traceOnResume() {
        reportShown()
    }

    fun registerView(viewId: Int, view: View) {
        views[viewId] = view
    }

    fun removeRegisterView(viewId: Int) {
        views.remove(viewId)
        shown.remove(viewId)
    }

    fun removeAllRegisterView() {
        views.clear()
        shown.clear()
    }

    /** The page is shown again: every registered view may report once more. */
    fun onPageResume() {
        shown.clear()
        traceOnResume()
    }
}
