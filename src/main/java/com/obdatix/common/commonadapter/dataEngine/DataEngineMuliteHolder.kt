/*
 * Reports exposure and clicks for child views of a list item holder, with trace data registered
 * per view id. Attaching to the window rebuilds a pending set from the registered ids. Attaching,
 * scrolling and registerForReport each post a check of that set to the main thread, and each
 * pending view is reported and dropped once it is inside the window. Clicks on registered views
 * are reported directly.
 */
package com.obdatix.common.commonadapter.dataEngine

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.util.putAll
import app.common.tracker.report.ExposureChecker
import app.common.track.core.TraceExposureEvents
import com.obdatix.common.dataengine.bean.TraceData

@Deprecated("使用DataEngineMultiV2Holder")
abstract class DataEngineMuliteHolder<T> : DataEngineHolder<T> {

    /**
     * Trace data keyed by child view id; only these ids can be reported for exposure or clicks.
     */
    private val traceDataByViewId = SparseArray<TraceData>()

    /**
     * Ids still awaiting an exposure report; reported ids are removed, so each view reports once
     * per refill.
     */
    private var viewIds = HashSet<Int>()
    /**
     * Checks are posted to the main looper, so they run on the UI thread after messages already
     * queued.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    constructor(context: Context, group: ViewGroup?, @LayoutRes layoutId: Int) :
            super(LayoutInflater.from(context).inflate(layoutId, group, false))

    constructor(itemView: View) : super(itemView)

    override fun onPrepareData() {
        super.onPrepareData()
        try {
            // With nothing registered, the pending set is left as it is rather than cleared.
            if (traceDataByViewId.size() == 0) {
                return
            }
            // Rebuilding from every registered id makes views reported earlier pending again.
            viewIds.clear()
            val count = traceDataByViewId.size()

            for (i in 0 until count) {
                viewIds.add(traceDataByViewId.keyAt(i))
            }
        }catch (e:Exception){

        }
    }

    override fun onScrollConsume() {
        super.onScrollConsume()
        checkViewAndReport()
    }


    override fun attachWindow() {
        super.attachWindow()
        onPrepareData()
        checkViewAndReport()
    }

    override fun detachWindow() {
        super.detachWindow()
        // Clearing here means a check posted before detach finds nothing to report.
        viewIds.clear()
    }


    // Reports exposure for registered views that are now visible; each view is reported once.
    private fun checkViewAndReport() {
        handler.post {
            try{
                if (viewIds.isEmpty()) return@post
                val iterator = viewIds.iterator()
                while (iterator.hasNext()) {
                    val viewId = iterator.next()
                    val view = getView(viewId)
                    // A registered id with no view in this holder is skipped; the pass goes on.
                    view ?: continue
                    if (ExposureChecker.checker.checkViewIsInWindow(view)) {
                        iterator.remove()
                        val traceData = traceDataByViewId[viewId]
                        // Example: a positionFir of 5 sends the standard exposure event, while 0
                        // or a negative value goes to callbackExposure.
                        if (traceData != null && traceData.positionFir > 0) {
                            TraceExposureEvents.traceExposureEvent(traceData)
                        } else {
                            callbackExposure(viewId)
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun onViewClick(viewId: Int) {
        super.onViewClick(viewId)
        if (traceDataByViewId.size() == 0) {
            return
        }
        val traceData = traceDataByViewId[viewId]
        // Clicks need only a non-zero positionFir, so a negative value is reported here but not
        // for exposure.
        if (traceData != null && traceData.positionFir != 0L) {
            TraceExposureEvents.traceClickEvent(traceData)
        }
    }

    /**
     * Subclass hook, run on the main thread for in-window views whose trace data is absent or has
     * a positionFir that is not positive.
     */
    open fun callbackExposure(viewId:Int){

    }

    fun registerForReport(@IdRes vararg viewsId: Int) {
        viewsId.forEach {
            if (it == 0) return@forEach
            // Ids without registered trace data are ignored, so registerPartHolderView must run
            // first.
            traceDataByViewId[it] ?: return@forEach
            viewIds.add(it)
        }
        checkViewAndReport()
    }

    fun registerPartHolderView(@IdRes viewId: Int, traceData: TraceData) {
        traceDataByViewId.put(viewId, traceData)
    }

    fun removePartHolderView(@IdRes viewId: Int) {
        traceDataByViewId.remove(viewId)
    }

    fun registerPartHolderView(array: SparseArray<TraceData>?) {
        array?.let {
            // Entries overwrite any with the same key; a null array is ignored.
            traceDataByViewId.putAll(array)
        }
    }
}
