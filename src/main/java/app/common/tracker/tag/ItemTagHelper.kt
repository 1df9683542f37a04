package app.common.tracker.tag

import android.view.View
import app.common.track.core.EventFactory
import com.galrarel.signin.R
import com.obdatix.common.dataengine.bean.BaseTrace
import com.qtshe.qtracker.entity.EventEntity

/** The tracking tag of a view: the item's id and index (its exposure key) and the event built for it. */
internal class ItemTag(val id: String, val index: Int, val ignoreChild: Boolean, val event: EventEntity) {
    /**
     * Tags with the same id and index share a key and count as one exposure.
     */
    val key: String get() = exposureKey(id, index)
}

/**
 * Id "a7" at index 3 gives "a7#3".
 */
internal fun exposureKey(id: String, index: Int) = "$id#$index"

/** Writes the tracking tag (one key, read by ViewTagUtils and the page exposure tracker). */
object ItemTagHelper {

    /**
     * Tags the view with the event for basePositionId (12 digits, index added to the third part)
     * and trace. With ignoreChild the view is one unit: its children are neither exposed nor
     * reported on click.
     */
    fun makeItemTag(view: View?, id: String, basePositionId: String, index: Int, trace: BaseTrace?, ignoreChild: Boolean) {
        // The event is built once, when the tag is set; getTagData hands out copies of it.
        view?.setTag(R.id.track_item_tag, ItemTag(id, index, ignoreChild, EventFactory.buildEvent(basePositionId, index, trace)))
    }

    fun clearTag(view: View?) {
        // Afterwards tagOf returns null and the view counts as untagged.
        view?.setTag(R.id.track_item_tag, null)
    }

    /**
     * Any other object stored under this key reads as no tag.
     */
    internal fun tagOf(view: View?): ItemTag? = view?.getTag(R.id.track_item_tag) as? ItemTag
}
