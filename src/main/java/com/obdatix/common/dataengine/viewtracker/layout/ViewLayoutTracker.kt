/*
 * Runs exposure checks on a root view each time its layout changes, and forwards each
 * ITrackerExposure call to the wrapped trackerExposure. attachRootView detaches any earlier root,
 * stores the new one and registers one shared global-layout listener; detachRootView removes that
 * listener and clears the root. The listener reads rootView when it fires, so it does nothing once
 * the root is null.
 */
package com.obdatix.common.dataengine.viewtracker.layout

import android.view.View
import android.view.ViewTreeObserver

import com.obdatix.common.dataengine.viewtracker.ITracker
import com.obdatix.common.dataengine.viewtracker.exposure.ITrackerExposure

/**
 * View布局类型追踪器
 *
 */
class ViewLayoutTracker(private val trackerExposure: ITrackerExposure) : ITracker, ITrackerExposure {

    private val onGlobalLayoutListener by lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootView?.let {
                    trackerExposure(it)
                }
            }
        }
    }
    private var rootView: View? = null


    override fun attachRootView(rootView: View) {
        // Detaching first means only one view is observed at a time, and re-attaching leaves no
        // listener on the old view.
        detachRootView()
        this.rootView = rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun detachRootView() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        this.rootView = null
    }

    override fun prepareData() {
        trackerExposure.prepareData()
    }

    override fun resetExposure() {
        trackerExposure.resetExposure()
    }

    override fun resetItemExposure(id: String, index: Int) {
        trackerExposure.resetItemExposure(id, index)
    }

    override fun trackerExposure(view: View?, immediately: Boolean) {
        trackerExposure.trackerExposure(view, immediately)
    }


}
