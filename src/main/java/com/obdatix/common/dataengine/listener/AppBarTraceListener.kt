package com.obdatix.common.dataengine.listener

import android.view.View
import app.common.tracker.report.ExposureChecker
import com.google.android.material.appbar.AppBarLayout

/**
 * Registered views of a collapsing header: each offset change reports, through onViewShow, the ids
 * of registered views that are now visible and were not reported since they were registered or
 * since the page last resumed.
 */
abstract class AppBarTraceListener : AppBarLayout.OnOffsetChangedListener {
    private val views = LinkedHashMap<Int, View>()
    private val shown = HashSet<Int>()

    abstract fun onViewShow(viewIds: List<Int>)

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        onScrollToTraces()
    }

    /** The reporting pass run on each offset change and on page resume. */
    open fun onScrollToTraces() {
        val ids = views.filter { it.key !in shown && ExposureChecker.checker.checkViewIsInWindow(it.value) }.keys.toList()
        if (ids.isNotEmpty()) {
            shown.addAll(ids)
            onViewShow(ids)
        }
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
        onScrollToTraces()
    }
}
