/*
 * Turns scroll visibility into exposure events: each registered view id maps to a TraceData in a
 * SparseArray, and the app bar or nested scroll listener reports which ids have become visible.
 * viewsShow looks up each reported id and sends its data through TraceExposureEvents. Set the
 * scroll source first, because registerView only forwards a view to listeners that already exist.
 */
package com.obdatix.common.dataengine

import android.util.SparseArray
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.obdatix.common.commonadapter.dataEngine.DataEngineAdapter
import com.obdatix.common.dataengine.bean.TraceData
import com.obdatix.common.dataengine.listener.AppBarTraceListener
import com.obdatix.common.dataengine.listener.NestScrollListener
import com.obdatix.common.dataengine.listener.NestScrollViewTraceListener
import app.common.track.core.TraceExposureEvents

class TraceScrollHelper {
    private var appBarTraceListener: AppBarTraceListener? = null
    private var nestScrollViewTraceListener: NestScrollViewTraceListener? = null
    /**
     * Keyed by view id; ids reported as shown but absent here are skipped without an event.
     */
    private val traceDatas = SparseArray<TraceData>()

    private fun viewsShow(viewIds: List<Int>) {
        viewIds.forEach {
            traceDatas[it]?.let {
                TraceExposureEvents.traceExposureEvent(it)
            }
        }
    }

    fun setAppBarLayout(appbarLayout: AppBarLayout) {
        // Each call replaces the field, so later registrations and removals reach only the newest
        // listener, even though earlier ones stay added to their layouts.
        appBarTraceListener = object : AppBarTraceListener() {
            override fun onViewShow(viewIds: List<Int>) {
                viewsShow(viewIds)
            }

        }
        appbarLayout.addOnOffsetChangedListener(appBarTraceListener)
    }

    //请使用setAppBarLayout
    fun setAppbarAndAdapter(appbarLayout: AppBarLayout, adapter: DataEngineAdapter<Any>) {
        appBarTraceListener = object : AppBarTraceListener() {
            override fun onViewShow(viewIds: List<Int>) {
                viewsShow(viewIds)
            }

            override fun onScrollToTraces() {
            }
        }
        appbarLayout.addOnOffsetChangedListener(appBarTraceListener)
    }

    fun setNestScrollView(nestScrollView: NestedScrollView) {
        nestScrollViewTraceListener = object : NestScrollViewTraceListener() {
            override fun onViewShow(viewIds: List<Int>) {
                viewsShow(viewIds)
            }
        }
        // setOnScrollChangeListener replaces any scroll listener already on the view, so callers
        // that also need scroll offsets must use the overload below.
        nestScrollView.setOnScrollChangeListener(nestScrollViewTraceListener)
    }

    fun setNestScrollView(nestScrollView: NestedScrollView, nestScrollListener: NestScrollListener) {
        nestScrollViewTraceListener = object : NestScrollViewTraceListener() {
            override fun onViewShow(viewIds: List<Int>) {
                viewsShow(viewIds)
            }

            override fun onScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Passes raw scroll positions on to the caller's listener, since that listener no
                // longer receives them from the view itself.
                nestScrollListener.onScroll(scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }
        nestScrollView.setOnScrollChangeListener(nestScrollViewTraceListener)
    }

    fun registerView(view: View, data: TraceData) {
        registerView(view.id, view, data)
    }

    fun registerView(viewId: Int, view: View, data: TraceData) {
        // A mismatched id is ignored: registerView(5, view whose id is 7, data) stores nothing and
        // registers with neither listener.
        if (viewId == view.id) {
            appBarTraceListener?.registerView(viewId, view)
            nestScrollViewTraceListener?.registerView(viewId, view)
            traceDatas.put(viewId, data)
        }
    }

    fun removeRegisterView(viewId: Int) {
        appBarTraceListener?.removeRegisterView(viewId)
        nestScrollViewTraceListener?.removeRegisterView(viewId)
        // Data is dropped together with the listener registrations, so a later visibility report
        // for this id sends nothing.
        traceDatas.remove(viewId)
    }

    fun removeAllRegisterView() {
        appBarTraceListener?.removeAllRegisterView()
        nestScrollViewTraceListener?.removeAllRegisterView()
        traceDatas.clear()
    }

    fun onPageResume() {
        appBarTraceListener?.onPageResume()
        nestScrollViewTraceListener?.onPageResume()
    }


}
