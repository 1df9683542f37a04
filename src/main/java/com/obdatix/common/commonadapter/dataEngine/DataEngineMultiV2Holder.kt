/*
 * Marks child views for tracking by setting item tags through ItemTagHelper, instead of holding
 * trace data and exposure state itself.
 */
package com.obdatix.common.commonadapter.dataEngine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.common.tracker.tag.ItemTagHelper
import com.obdatix.common.dataengine.bean.BaseTrace

abstract class DataEngineMultiV2Holder<T> : DataEngineHolder<T> {

    constructor(context: Context, group: ViewGroup?, @LayoutRes layoutId: Int) :
            super(LayoutInflater.from(context).inflate(layoutId, group, false))

    constructor(itemView: View) : super(itemView)



    fun registerPartHolderView(@IdRes viewId: Int, id: String, basePositionId: String, index: Int = 0, trace: BaseTrace? = null, ignoreChild: Boolean = false) {
        // Tagging is skipped when itemView is null; otherwise the view found for viewId is passed
        // on with the given ids, index, trace and ignoreChild flag.
        itemView?.let {
            ItemTagHelper.makeItemTag(getView(viewId),id, basePositionId,index,trace,ignoreChild)
        }
    }

    fun removePartHolderView(@IdRes viewId: Int) {
        ItemTagHelper.clearTag(getView(viewId))
    }
}
