/*
 * Caches screen dimensions and checks whether views are on screen. Width and height are read
 * lazily from display metrics on first request, with 0 meaning not yet read; one read fills both.
 * The visibility checks use local visible rects for the window and global visible rects for a
 * caller-supplied area. checkViewIsVisible chooses between them by whether an area is given. dp2px
 * converts density-independent pixels with rounding.
 */
package app.common.track.core

import android.content.Context
import android.graphics.Rect
import android.view.View

object ScreenUtils {
    /**
     * 获取屏幕宽度（单位：px）
     */
    var screenWidthPx = 0
    /**
     * Fills both cached sizes at once, so the first call to either getter also caches the other.
     */
    private fun initScreenSize(context: Context) {
        val dm = context.resources.displayMetrics
        screenWidthPx = dm.widthPixels
        screenHeightPx = dm.heightPixels
    }

    /**
     * 获取屏幕高度（单位：px）
     */
    var screenHeightPx = 0
    fun screenWidth(context: Context): Int {
        if (screenWidthPx == 0) {
            initScreenSize(context)
        }
        return screenWidthPx
    }

    /**
     * 获取屏幕高度（单位：px）
     */
    fun screenHeight(context: Context): Int {
        if (screenHeightPx == 0) {
            initScreenSize(context)
        }
        return screenHeightPx
    }

    /**
     * 判断view是否在屏幕内显示
     */
    fun checkViewIsInWindow(view: View?): Boolean {
        if (view == null) {
            return false
        }
        val r = Rect()
        // getLocalVisibleRect reports whether any part is visible. The view's own visibility flag
        // is checked separately, because a view marked invisible can still have a non-empty rect.
        val isNotEmpty = view.getLocalVisibleRect(r) //如果完全不在可视范围内就返回false
        val isVisible = view.visibility == View.VISIBLE
        return isNotEmpty && isVisible
    }

    /**
     * 判断view是否在屏幕内显示并且完全显示
     */
    fun checkViewIsAllInWindow(view: View?): Boolean {
        if (view == null || view.height == 0) {
            return false
        }
        val r = Rect()
        // The returned flag is ignored; only the rect's vertical bounds decide the result, so
        // horizontal clipping is not considered.
        view.getLocalVisibleRect(r)
        // Neither the top nor the bottom edge is clipped.
        return r.top == 0 && r.bottom == view.height
    }

    /**
     * 判断view是否在区域内显示
     */
    fun checkViewIsInArea(view: View?, area: Rect?): Boolean {
        if (view == null || area == null) {
            return false
        }
        val rect = Rect()
        view.getGlobalVisibleRect(rect) // 调用getGlobalVisibleRect方法可以检查view是否至少部分可见
        // Any overlap with the area counts, even a single pixel.
        return rect.intersects(area.left, area.top, area.right, area.bottom)
    }

    /**
     * 判断view 在指定区域内可见
     */
    fun checkViewIsVisible(view: View?, area: Rect?): Boolean {
        return if (area == null) {
            checkViewIsInWindow(view)
        } else checkViewIsInArea(view, area)
    }

    /**
     * Convert Dp to Pixel
     */
    fun dp2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (dpValue * scale + 0.5f).toInt()
    }
}
