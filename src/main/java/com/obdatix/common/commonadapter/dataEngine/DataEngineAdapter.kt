package com.obdatix.common.commonadapter.dataEngine

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.track.core.ClickTracker
import kotlin.math.abs

/**
 * Drives its DataEngineHolders from the RecyclerView: attach/detach with the window, onScrollConsume
 * for the attached ones on every scroll, and onViewClick for the deepest clickable view with an id
 * under a tap (the tap still reaches the views as usual). That view also goes to ClickTracker.clickByAsm,
 * which the app's build weaves into click handlers; that weaver is a build host we lack.
 */
abstract class DataEngineAdapter<T> : RecyclerView.Adapter<DataEngineHolder<T>>() {
    /**
     * Insertion-ordered and without duplicates, so holders hear of scrolls in attach order.
     */
    private val attached = LinkedHashSet<DataEngineHolder<T>>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Iterates a copy, so a holder that changes attachment from its callback cannot break
            // the loop.
            attached.toList().forEach { it.onScrollConsume() }
        }
    }

    private val tapListener = object : RecyclerView.SimpleOnItemTouchListener() {
        private var downX = 0f
        private var downY = 0f

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                }
                MotionEvent.ACTION_UP -> {
                    val slop = ViewConfiguration.get(rv.context).scaledTouchSlop
                    // A tap is an up within the touch slop of its down on both axes; a longer move
                    // counts as a scroll and dispatches nothing.
                    if (abs(e.x - downX) <= slop && abs(e.y - downY) <= slop) {
                        dispatchClick(rv, e.x, e.y)
                    }
                }
            }
            // Never intercepts, so the row's own views still receive the touch.
            return false
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnItemTouchListener(tapListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnItemTouchListener(tapListener)
    }

    override fun onViewAttachedToWindow(holder: DataEngineHolder<T>) {
        attached.add(holder)
        holder.attachWindow()
    }

    override fun onViewDetachedFromWindow(holder: DataEngineHolder<T>) {
        attached.remove(holder)
        holder.detachWindow()
    }

    private fun dispatchClick(rv: RecyclerView, x: Float, y: Float) {
        val item = rv.findChildViewUnder(x, y) ?: return
        @Suppress("UNCHECKED_CAST")
        val holder = rv.getChildViewHolder(item) as? DataEngineHolder<T> ?: return
        var view: View = item
        // the tap in the coordinates of view
        var px = x - item.left - item.translationX
        var py = y - item.top - item.translationY
        var clicked: View? = if (item.isClickable && item.id != View.NO_ID) item else null
        while (view is ViewGroup) {
            // scrollX and scrollY move the point into the group's scrolled content.
            val cx = px + view.scrollX
            val cy = py + view.scrollY
            // Last child first, since it draws on top; only VISIBLE children count.
            val child = (view.childCount - 1 downTo 0).map { view.getChildAt(it) }.firstOrNull {
                it.visibility == View.VISIBLE && cx >= it.left && cx < it.right && cy >= it.top && cy < it.bottom
            } ?: break
            px = cx - child.left
            py = cy - child.top
            view = child
            // The deepest clickable view with an id wins; clickable views without an id are passed
            // through.
            if (child.isClickable && child.id != View.NO_ID) {
                clicked = child
            }
        }
        clicked?.let { holder.onViewClick(it.id) }
        clicked?.let { ClickTracker.clickByAsm(it) } // the weaver's part for list rows
    }
}
