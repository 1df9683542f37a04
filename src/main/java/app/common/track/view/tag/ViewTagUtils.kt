package app.common.track.view.tag

import android.view.View
import app.common.tracker.tag.ItemTagHelper
import com.qtshe.qtracker.entity.EventEntity

/** Reads the tracking tag that ItemTagHelper writes. */
object ViewTagUtils {

    /** An untagged view inside an item tagged with ignoreChild: its clicks belong to the item. */
    fun isIgnoreClick(view: View?): Boolean {
        // A tagged view reports its own clicks, even inside an ignoreChild item.
        if (view == null || ItemTagHelper.tagOf(view) != null) {
            return false
        }
        // The nearest tagged ancestor decides; ancestors above it are not read.
        var parent = view.parent
        while (parent is View) {
            ItemTagHelper.tagOf(parent)?.let { return it.ignoreChild }
            parent = parent.parent
        }
        // No tagged ancestor up to the root, so the click is kept.
        return false
    }

    /** A copy of the view's tagged event (each report gets its own), or null when it has no tag. */
    fun getTagData(view: View?): EventEntity? = ItemTagHelper.tagOf(view)?.event?.copyEvent()
}
