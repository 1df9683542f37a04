package com.obdatix.common.dataengine.viewtracker

import android.view.View

/** Follows one root view (a page) until it is detached. */
interface ITracker {
    fun attachRootView(rootView: View)

    /**
     * Stops following the root given to attachRootView.
     */
    fun detachRootView()
}
