package com.obdatix.common.dataengine.viewtracker.exposure

import android.view.View

/**
 * Once-only exposure reporting of tagged views, keyed by each tag's id and index, until reset.
 */
interface ITrackerExposure {
    /** Drops a pass that is waiting to run, before a new root is tracked. */
    fun prepareData()

    /** Forgets every reported item, so each is reported again when seen. */
    fun resetExposure()

    /** Forgets one reported item (id and index of its tag). */
    fun resetItemExposure(id: String, index: Int)

    /** Reports tagged views under view that are visible and not reported yet; immediately runs the pass now instead of after the current layout/scroll. */
    fun trackerExposure(view: View?, immediately: Boolean = false)
}
