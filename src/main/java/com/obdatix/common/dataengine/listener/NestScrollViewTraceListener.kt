package com.obdatix.common.dataengine.listener

import android.view.View
import androidx.core.widget.NestedScrollView
import app.common.tracker.report.ExposureChecker

/**
 * Registered views inside a NestedScrollView: each scroll reports, through onViewShow, the ids of
 * registered views that are now visible and were not reported since they were registered or since
 * the page last resumed; then onScroll gets the offsets.
 */
abstract class NestScrollViewTraceListener : NestedScrollView.OnScrollChangeListener {
    private val views = LinkedHashMap<Int, View>()
    private val shown = HashSet<Int>()

    abstract fun onViewShow(viewIds: List<Int>)

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        reportShown()
        onScroll(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    /** Offsets of each scroll, for subclasses that pass them on; reporting does not depend on it. */
    open fun onScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    private fun reportShown() {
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
        reportShown()
    }
}
