/*
 * Feeds one RecyclerView from two lists laid end to end. Adapter positions below jumpList.size()
 * map to jumpList, and the rest map to taskList shifted back by jumpList.size(). Each update
 * method replaces its list wholesale and redraws everything. The click handler maps the row's
 * current position back through the same split before calling the listener; for example, with 3
 * entries and 5 tasks, adapter position 4 is task index 1.
 */
package com.galrarel.customer.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrarel.customer.signin.entity.TaskListItemBean;
import com.galrarel.signin.R;
import com.obdatix.common.route.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The task area of the sign-in screen: the configured entries (answer, questionnaire and other
 * pages) first, then the coin tasks. Each row's click reports the row's item and its position in
 * its own list.
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view types also choose the row layout in onCreateViewHolder.
     */
    private static final int TYPE_JUMP = 0;
    private static final int TYPE_TASK = 1;

    private final Context context;
    private final List<JumpEntity> jumpList = new ArrayList<>();
    private final List<TaskListItemBean> taskList = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void categoryListItemClick(JumpEntity jumpEntity, int position);

        void taskListItemClick(TaskListItemBean bean, int position);
    }

    public RecommendListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClick(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Replaces the entries, and null simply clears them; because tasks are placed after the
     * entries, this also shifts every task's adapter position.
     */
    public void updateJumpList(List<JumpEntity> items) {
        jumpList.clear();
        if (items != null) {
            jumpList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<TaskListItemBean> items) {
        taskList.clear();
        if (items != null) {
            taskList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The single split point, shared by binding and clicks, that decides which list a position
        // belongs to.
        return position < jumpList.size() ? TYPE_JUMP : TYPE_TASK;
    }

    @Override
    public int getItemCount() {
        return jumpList.size() + taskList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_JUMP ? R.layout.item_recommend_jump : R.layout.item_recommend_task;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
        // looked up by id at bind time rather than cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (getItemViewType(position) == TYPE_JUMP) {
            JumpEntity entity = jumpList.get(position);
            ((TextView) itemView.findViewById(R.id.item_recommend_jump_title)).setText(entity.title);
        } else {
            TaskListItemBean bean = taskList.get(position - jumpList.size());
            String title = bean.getTitle() == null ? "" : bean.getTitle();
            // Repeatable tasks get a progress title, e.g. finishCnt 2 and totalCnt 3 are formatted
            // into recommend_task_progress alongside the title, while a one-time task keeps its
            // plain title.
            if (bean.getTotalCnt() > 1) {
                title = context.getString(R.string.recommend_task_progress, title, bean.getFinishCnt(), bean.getTotalCnt());
            }
            ((TextView) itemView.findViewById(R.id.item_recommend_task_title)).setText(title);
            ((TextView) itemView.findViewById(R.id.item_recommend_task_coin))
                    .setText(context.getString(R.string.recommend_task_coin, bean.getCoinAmount()));
            // coinStatus 1 shows the collect text and 2 the done text; any other value, 0
            // included, falls through to the to-do text.
            int btnText = bean.getCoinStatus() == 1 ? R.string.recommend_task_collect
                    : bean.getCoinStatus() == 2 ? R.string.recommend_task_done : R.string.recommend_task_todo;
            ((TextView) itemView.findViewById(R.id.item_recommend_task_btn)).setText(btnText);
        }
        itemView.setOnClickListener(v -> {
            // Read at click time rather than captured at bind time, so a row that has moved
            // reports its current item; NO_POSITION means the row is being removed and the click
            // is dropped.
            int pos = holder.getAdapterPosition();
            if (itemClickListener == null || pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (pos < jumpList.size()) {
                itemClickListener.categoryListItemClick(jumpList.get(pos), pos);
            } else {
                // Tasks report their index within taskList, not their adapter position, while
                // entries report their adapter position, which is the same as their index.
                itemClickListener.taskListItemClick(taskList.get(pos - jumpList.size()), pos - jumpList.size());
            }
        });
    }
}
