/*
 * Process-wide tracker that delegates exposure work to one TrackerExposureImpl and shares it with
 * a scroll tracker and a layout tracker. attachRootView hands the root to both child trackers,
 * stores it and then runs a fresh exposure pass. detachRootView runs a final exposure pass on the
 * old root before clearing it. In debug builds, extra window roots go to a WindowViewRouter, which
 * traversalRootView checks first.
 */
package com.obdatix.common.dataengine.viewtracker

import android.view.View
import com.obdatix.common.dataengine.viewtracker.exposure.ITrackerExposure
import com.obdatix.common.dataengine.viewtracker.exposure.TrackerExposureImpl
import com.obdatix.common.dataengine.viewtracker.layout.ViewLayoutTracker
import com.obdatix.common.dataengine.viewtracker.scroll.ViewScrollTracker
import sdk.qtracker.api.QTracker

class ActivityTrackerHelper
private constructor(private val exposureTracker: ITrackerExposure) : ITracker, ITrackerExposure by exposureTracker {

    private class ActivityTrackerHelperHolder {
        companion object {
            val singleActivityTrackerHelper:ActivityTrackerHelper = ActivityTrackerHelper(TrackerExposureImpl())
        }
    }

    companion object {
        private val sharedInstance: ActivityTrackerHelper = ActivityTrackerHelperHolder.singleActivityTrackerHelper

        fun getInstance():ActivityTrackerHelper{
            return sharedInstance
        }
    }


    // Both children get the same exposureTracker this class delegates to, so their exposure state
    // is shared with it.
    private val childTrackers = mutableListOf<ITracker>(
            ViewScrollTracker(exposureTracker),
            ViewLayoutTracker(exposureTracker)
    )

    var rootView: View? = null


    /**
     * 实现一个简单的代理
     */
    private val windowViewRouter by lazy { WindowViewRouter() }


    fun addWindowView(rootView: View) {
        if (QTracker.getInstance().builder.isDebug()) {
            windowViewRouter.addWindowView(rootView)
        }
    }

    fun removeWindowView(rootView: View) {
        if (QTracker.getInstance().builder.isDebug()) {
            windowViewRouter.removeWindowView(rootView)
        }
    }


    override fun attachRootView(rootView: View) {
        childTrackers.forEach { it.attachRootView(rootView) }
        // rootView must be set before exposure(), which does nothing while it is null;
        // resetExposure runs first so the pass starts from cleared state.
        this.rootView = rootView
        prepareData()
        resetExposure()
        exposure()
    }

    override fun detachRootView() {
        childTrackers.forEach { it.detachRootView() }
        // Called while rootView still refers to the detached root, since it is nulled on the next
        // line.
        trackerExposure(rootView, true)
        rootView = null
    }

    fun traversalRootView(callback: (rootView: View?) -> Boolean) {
        if (QTracker.getInstance().builder.isDebug()) {
            // The current rootView is the fallback only when the router returns false; outside
            // debug builds the callback always gets rootView, which can be null.
            if (!windowViewRouter.traversalRootView(callback)) {
                callback(rootView)
            }
        } else {
            callback(rootView)
        }
    }

    fun exposure() {
        rootView?.apply {
            trackerExposure(this)
        }
    }

}
