package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * A row of the conversation list; the adapter sets itself as mAdapter before each layoutViews.
 */
public abstract class ConversationBaseHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    /**
     * Public and set on each bind, so a row reaches its adapter without a constructor argument.
     */
    public ConversationListAdapter mAdapter;

    public ConversationBaseHolder(View itemView) {
        super(itemView);
        // The same object as itemView.
        rootView = itemView;
    }

    public abstract void layoutViews(ConversationInfo conversation, int position);
}
