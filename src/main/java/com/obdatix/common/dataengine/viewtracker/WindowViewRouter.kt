package com.obdatix.common.dataengine.viewtracker

import android.view.View

/** Extra window roots (dialogs, popups) shown over the page. */
class WindowViewRouter {
    private val windowViews = ArrayList<View>()

    fun addWindowView(view: View) {
        // A root added twice is kept once, so a single remove takes it out.
        if (!windowViews.contains(view)) {
            windowViews.add(view)
        }
    }

    fun removeWindowView(view: View) {
        windowViews.remove(view)
    }

    /**
     * Offers the window roots to callback, topmost (last added) first, until one handles it.
     * False when none did, so the caller falls back to the page root.
     */
    fun traversalRootView(callback: (View?) -> Boolean): Boolean {
        // Walks from the end of the list, so the last added root counts as the topmost.
        for (i in windowViews.indices.reversed()) {
            if (callback(windowViews[i])) {
                return true
            }
        }
        return false
    }
}
