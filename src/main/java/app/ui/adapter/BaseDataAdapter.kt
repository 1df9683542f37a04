/*
 * Deprecated base for list-style adapters: subclasses render each item with getView. Layout
 * params, click handling and trace data are optional hooks that default to no value or no action.
 */
package app.ui.adapter

import android.view.View
import android.widget.LinearLayout
import com.obdatix.common.dataengine.bean.TraceData

@Deprecated("")
abstract class BaseDataAdapter<T>(datas: List<T>) {
    var datas: List<T> = datas

    abstract fun getView(position: Int, item: T): View

    /**
     * Open so subclasses can show a different row count than datas holds.
     */
    open val count: Int
        get() = datas.size

    open fun getParams(position: Int): LinearLayout.LayoutParams? {
        return null
    }

    open fun onItemClick(position: Int, item: T) {}

    open fun getTraceData(position: Int, item: T): TraceData? {
        return null
    }
}
