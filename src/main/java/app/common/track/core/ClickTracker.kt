/*
 * Reports click and exposure events to the QTracker instance. View clicks enter through clickByAsm
 * or clickTabByAsm, which skip views flagged as ignored and read any event data tagged on the
 * view. traceClickEvent then fills in missing data and marks the event as a link click or not. The
 * shared isAutoEnable flag decides whether clicks on untagged views are reported at all. Every
 * path ends in sendEvent, after eventType is set to 1 for exposure or 2 for click.
 */
package app.common.track.core

import android.view.View
import com.qtshe.qtracker.entity.EventEntity
import app.common.track.view.tag.ViewTagUtils
import sdk.qtracker.api.QTracker
import sdk.qtracker.api.util.ActivityUtils

/**
 * @description: 点击事件
 */
object ClickTracker {

    /**
     * When false, clicks on views with no tagged EventEntity are dropped. When true, an event is
     * built from the host activity and the view's position.
     */
    var isAutoEnable = false

    /**
     * ASM方式获取 控件
     */
    fun clickByAsm(view: View?) {
        if (ViewTagUtils.isIgnoreClick(view)) {
            return
        }

        val eventEntity: EventEntity? = ViewTagUtils.getTagData(view)
        traceClickEvent(view, eventEntity)
    }

    /**
     * Tab点击
     */
    fun clickTabByAsm(tab: com.google.android.material.tabs.TabLayout.Tab?) {
        // Only the tab's custom view carries tag data, so a tab without one is not reported.
        val customView = tab?.customView
        if (customView != null) {
            clickByAsm(customView)
        }
    }

    /**
     * 是否自动上报点击事件
     */
    fun setAutoClickUpload(enable: Boolean) {
        isAutoEnable = enable
    }

    /**
     * 点击事件
     * @param view 根据View获取触发信息
     */
    fun traceClickEvent(view: View?, eventEntity: EventEntity?) {
        var data = eventEntity
        var isLinkClick = false
        // A missing entity is built from where the view sits: activity simple name, view id and
        // view path, each of the first two ending with a comma.
        if (data == null) {
            if (!isAutoEnable) {
                return
            }
            val autoEvent = EventEntity()

            val activity = ActivityUtils.getActivityFromContext(view?.context)
            autoEvent.positionIdFir = activity.javaClass.simpleName + ","
            autoEvent.positionIdSec = ActivityUtils.getViewId(view) + ","
            autoEvent.positionIdThi = ActivityUtils.getPath(view)
            data = autoEvent
        }
        // A click counts as a link click when it carries content or a business type in 1..3. For
        // example, businessType 2 gives true and businessType 4 gives false.
        if (data.contentId > 0 || (data.businessType > 0 && data.businessType < 4)) {
            isLinkClick = true
        }

        traceClickEvent(data, isLinkClick)
    }

    /**
     * 曝光事件
     */
    fun traceExposureEvent(entity: EventEntity?) {
        if (entity == null) {
            return
        }
        entity.eventType = 1
        entity.markStart(false)
        sendEvent(entity)
    }

    /**
     * 点击事件
     */
    fun traceClickEvent(entity: EventEntity?, start: Boolean) {
        if (entity == null) {
            return
        }

        entity.eventType = 2
        entity.markStart(start)
        sendEvent(entity)
    }

    private fun sendEvent(entity: EventEntity) {
        QTracker.getInstance().addEvent(entity)
    }

}
