/*
 * A RecyclerView adapter over its own copy of the conversation list. setDataSource replaces that
 * copy, and each row is inflated from one layout as a ConversationNormalHolder. Binding hands each
 * row the adapter, the current thumbnail provider and its conversation. Any change to the list or
 * the provider redraws every row.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationNormalHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationThumbnail;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: one ConversationNormalHolder row per conversation.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationBaseHolder> {
    // 列表项文字字号（sp），0 用布局里的字号
    public int mTopTextSize;
    public int mBottomTextSize;
    public int mDateTextSize;

    /**
     * Filled only by setDataSource, which copies the given elements, so later changes to the
     * caller's list stay hidden until it is called again.
     */
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private IConversationThumbnail mConversationThumbnail;

    public void setDataSource(List<ConversationInfo> conversations) {
        mDataSource.clear();
        mDataSource.addAll(conversations);
        notifyDataSetChanged();
    }

    /** Summaries for custom message types the rows don't know; given to each row. */
    public void setConversationThumbnail(IConversationThumbnail thumbnail) {
        mConversationThumbnail = thumbnail;
        // Rows pick up the provider only when bound, so every row is rebound.
        notifyDataSetChanged();
    }

    /** Number of conversations in the list. */
    public int getOriginItemCount() {
        return mDataSource.size();
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @NonNull
    @Override
    public ConversationBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_adapter_item, parent, false);
        // Every row is made as this type, which lets onBindViewHolder cast without checking.
        return new ConversationNormalHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationBaseHolder holder, int position) {
        holder.mAdapter = this;
        ((ConversationNormalHolder) holder).setConversationThumbnail(mConversationThumbnail);
        holder.layoutViews(mDataSource.get(position), position);
    }
}
