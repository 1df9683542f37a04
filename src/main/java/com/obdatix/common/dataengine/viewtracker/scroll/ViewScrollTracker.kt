/*
 * Triggers exposure checks on a root view when it or its descendants scroll. When the root is a
 * CoordinatorLayout, it also triggers them when the first direct AppBarLayout child changes
 * offset. Each ITrackerExposure call is forwarded to the wrapped trackerExposure. attachRootView
 * detaches any earlier root, then registers the scroll listener and, if an app bar is found, the
 * offset listener; detachRootView removes both and clears the root. Both listeners read rootView
 * when they fire, so they do nothing once it is null.
 */
package com.obdatix.common.dataengine.viewtracker.scroll

import android.view.View
import android.view.ViewTreeObserver

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import com.obdatix.common.dataengine.viewtracker.ITracker
import com.obdatix.common.dataengine.viewtracker.exposure.ITrackerExposure

/**
 * View滚动类型追踪器
 *
 */
class ViewScrollTracker(private val trackerExposure: ITrackerExposure) : ITracker, ITrackerExposure {

    private var rootView: View? = null

    private val onScrollChangeListener by lazy {
        object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                rootView?.let {
                    // This call passes one argument, so the immediately flag takes the default
                    // declared in ITrackerExposure. It resolves to this class's own override,
                    // which passes the call on to the wrapped exposure.
                    trackerExposure(it)
                }
            }
        }
    }

    /**
     * One instance too, so attaching again adds no second listener and detaching removes it.
     */
    private val onOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            rootView?.let {
            trackerExposure(it)

            }
        }
    }

    /**
     * 兼容吸顶框架
     */
    private fun compatCoordinatorLayout(coordinatorLayout: CoordinatorLayout?) {
        if(coordinatorLayout ==null){
            return
        }
        val appBarLayout =
            getAppbarLayout(coordinatorLayout)
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
        }
    }

    /**
     * 得到AppbarLayout
     */
    private fun getAppbarLayout(coordinatorLayout: CoordinatorLayout): AppBarLayout? {
        // Only direct children are searched, and the first AppBarLayout found is returned. An app
        // bar nested deeper is not found, so no offset listener is added for it.
        val count = coordinatorLayout.childCount
        for (i in 0 until count) {
            val child = coordinatorLayout.getChildAt(i)
            if (child is AppBarLayout) {
                return child
            }
        }
        return null
    }

    override fun attachRootView(rootView: View) {
        detachRootView()
        this.rootView = rootView
        rootView.let {
            it.viewTreeObserver.addOnScrollChangedListener(onScrollChangeListener)
            //兼容吸顶文件框
            if (rootView is CoordinatorLayout){
                compatCoordinatorLayout(rootView)
            }
        }
    }

    override fun detachRootView() {
        rootView?.viewTreeObserver?.removeOnScrollChangedListener(onScrollChangeListener)
        (rootView as? CoordinatorLayout)?.let { getAppbarLayout(it)?.removeOnOffsetChangedListener(onOffsetChangedListener) }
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
