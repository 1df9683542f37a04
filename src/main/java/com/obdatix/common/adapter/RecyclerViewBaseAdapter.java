package com.obdatix.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of one type. Subclasses give the layout for each view type and bind
 * one item into it; a click on a row reaches the OnItemClickListener with that row's item.
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Own copy of the items: callers may clear and refill the list they handed in. */
    protected final List<T> dataSet = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onClick(T data, int position);
    }

    public void setOnItemClick(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    /**
     * Null empties the list; every row is rebound after the change.
     */
    public void updateDataSet(List<T> data) {
        dataSet.clear();
        if (data != null) {
            dataSet.addAll(data);
        }
        notifyDataSetChanged();
    }

    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    protected abstract void onBind(View itemView, T data, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
        // holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T data = dataSet.get(position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not at bind time, since rows can move without a
            // rebind; NO_POSITION (a row being removed or not yet laid out) is ignored.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onClick(dataSet.get(pos), pos);
            }
        });
        // onBind gets the bind-time position.
        onBind(holder.itemView, data, position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
