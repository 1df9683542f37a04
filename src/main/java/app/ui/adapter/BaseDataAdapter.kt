package app.ui.adapter

import android.view.View
import android.widget.LinearLayout
import com.obdatix.common.dataengine.bean.TraceData

@Deprecated("")
abstract class BaseDataAdapter<T>(datas: List<T>) {
    var datas: List<T>

    init {
        this.datas = datas
    }

    abstract fun getView(position: Int, item: T): View

    /**
     * Zero for an empty list; open so subclasses can show a different row count than datas holds.
     */
    open val count: Int
        get() = if (!datas.isEmpty()) {
            datas.size
        } else 0

    open fun getParams(position: Int): LinearLayout.LayoutParams? {
        return null
    }

    open fun onItemClick(position: Int, item: T) {}

    open fun getTraceData(position: Int, item: T): TraceData? {
        return null
    }
}
