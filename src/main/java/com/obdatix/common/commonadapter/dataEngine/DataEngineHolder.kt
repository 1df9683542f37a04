package com.obdatix.common.commonadapter.dataEngine

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list item that DataEngineAdapter tells when it enters and leaves the window, when the list
 * scrolls and which of its views was clicked. The hooks are empty here; subclasses report from them.
 */
open class DataEngineHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Caches found views per id; a missing id is not cached and is looked up again on each call.
     */
    private val views = SparseArray<View>()

    /** The item's view with this id (the item view itself for its own id), looked up once. */
    fun getView(viewId: Int): View? {
        views[viewId]?.let { return it }
        val view = itemView.findViewById<View>(viewId) ?: return null
        views.put(viewId, view)
        return view
    }

    /** Gets the data to report ready; called by subclasses before a reporting pass. */
    open fun onPrepareData() {
    }

    /**
     * Paired with detachWindow: the adapter calls each as the item enters and leaves the window.
     */
    open fun attachWindow() {
    }

    open fun detachWindow() {
    }

    /** The list scrolled while this item was in the window. */
    open fun onScrollConsume() {
    }

    /** A clickable view with this id in the item was tapped. */
    open fun onViewClick(viewId: Int) {
    }
}
