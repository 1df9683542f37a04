package com.obdatix.common.dataengine.viewtracker.exposure

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.common.track.core.ClickTracker
import app.common.track.view.tag.ViewTagUtils
import app.common.tracker.report.ExposureChecker
import app.common.tracker.tag.ItemTagHelper
import app.common.tracker.tag.exposureKey

/**
 * Walks the root view and reports each visible tagged view once (by its tag's id and index) through
 * ClickTracker, until it is reset. Passes asked for by layout and scroll callbacks are posted, so a
 * burst of them makes one pass.
 */
class TrackerExposureImpl : ITrackerExposure {
    private val exposed = HashSet<String>()
    /**
     * Main looper, so posted passes run on the UI thread where the views are walked.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingRoot: View? = null
    /**
     * Reads the latest root and clears it before walking, so each pass walks only a root set since
     * the last pass.
     */
    private val pendingPass = Runnable {
        val root = pendingRoot
        pendingRoot = null
        root?.let { walk(it) }
    }

    override fun prepareData() {
        handler.removeCallbacks(pendingPass)
        pendingRoot = null
    }

    override fun resetExposure() {
        exposed.clear()
    }

    override fun resetItemExposure(id: String, index: Int) {
        exposed.remove(exposureKey(id, index))
    }

    override fun trackerExposure(view: View?, immediately: Boolean) {
        view ?: return
        // A new request replaces a waiting pass, so only the last root of a burst is walked.
        handler.removeCallbacks(pendingPass)
        if (immediately) {
            // No pass waits after this, so a root left from a queued pass is dropped too.
            pendingRoot = null
            walk(view)
        } else {
            pendingRoot = view
            handler.post(pendingPass)
        }
    }

    private fun walk(view: View) {
        // A view that is not visible ends the walk for its whole subtree.
        if (view.visibility != View.VISIBLE) {
            return
        }
        val tag = ItemTagHelper.tagOf(view)
        // exposed.add runs last, so a tagged view outside the window is not marked and can still
        // report on a later pass.
        if (tag != null && ExposureChecker.checker.checkViewIsInWindow(view) && exposed.add(tag.key)) {
            ClickTracker.traceExposureEvent(ViewTagUtils.getTagData(view))
        }
        // A tag with ignoreChild stops the walk at this view; untagged groups are always walked
        // into.
        if (view is ViewGroup && tag?.ignoreChild != true) {
            for (i in 0 until view.childCount) {
                walk(view.getChildAt(i))
            }
        }
    }
}
