/*
 * Lays out a RecommendListAdapter in a real RecyclerView and checks both kinds of row it shows:
 * jump entries from updateJumpList come first, then task beans from setItems, whatever order the
 * two are set in. It reads the title, coin text and button label the task rows render. Then it
 * clicks every row and checks that entries reach categoryListItemClick and tasks reach
 * taskListItemClick, each with its index within its own kind rather than its adapter position.
 */
package com.galrarel.customer.signin.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrarel.customer.signin.entity.TaskListItemBean;
import com.galrarel.signin.R;
import com.google.gson.Gson;
import com.obdatix.common.route.entity.JumpEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendListAdapterTest {

    @Test
    public void rowsRouteTheirClicksByKind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        RecommendListAdapter adapter = new RecommendListAdapter(activity);
        rv.setAdapter(adapter);
        List<String> calls = new ArrayList<>();
        adapter.setItemClick(new RecommendListAdapter.ItemClickListener() {
            @Override
            public void categoryListItemClick(JumpEntity jumpEntity, int position) {
                calls.add(jumpEntity.jumpKey + "@" + position);
            }

            @Override
            public void taskListItemClick(TaskListItemBean bean, int position) {
                calls.add("task" + bean.getType() + "@" + position);
            }
        });
        JumpEntity answer = new JumpEntity();
        answer.jumpKey = "USER_TT_ANSWER_PAGE";
        answer.title = "答题";
        JumpEntity question = new JumpEntity();
        question.jumpKey = "USER_TT_QUESTION_PAGE";
        Gson gson = new Gson();
        TaskListItemBean watch = gson.fromJson(
                "{\"type\": 1, \"title\": \"看视频\", \"coinAmount\": 20, \"coinStatus\": 1, \"finishCnt\": 1, \"totalCnt\": 3}",
                TaskListItemBean.class);
        TaskListItemBean download = gson.fromJson("{\"type\": 10, \"coinStatus\": 2}", TaskListItemBean.class);
        // tasks set before the entries still come after them
        adapter.setItems(Arrays.asList(watch, download));
        adapter.updateJumpList(Arrays.asList(answer, question));
        // Measuring and laying out by hand in an 800 by 2000 box gives room for all four rows, so
        // each one is bound without waiting for a frame.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 2000);
        assertEquals(4, rv.getChildCount());

        // The two entries take children 0 and 1, so child 2 is the first task row.
        View watchRow = rv.getChildAt(2);
        assertEquals("答题", ((TextView) rv.getChildAt(0).findViewById(R.id.item_recommend_jump_title)).getText().toString());
        // The watch task has finishCnt 1 and totalCnt 3, so its title gets (1/3) appended;
        // coinAmount 20 shows as +20金币 and coinStatus 1 as 领取, while the download task's
        // coinStatus 2 shows 已完成.
        assertEquals("看视频(1/3)", ((TextView) watchRow.findViewById(R.id.item_recommend_task_title)).getText().toString());
        assertEquals("+20金币", ((TextView) watchRow.findViewById(R.id.item_recommend_task_coin)).getText().toString());
        assertEquals("领取", ((TextView) watchRow.findViewById(R.id.item_recommend_task_btn)).getText().toString());
        assertEquals("已完成", ((TextView) rv.getChildAt(3).findViewById(R.id.item_recommend_task_btn)).getText().toString());

        // Clicking from the last row to the first makes the recorded order the reverse of the
        // layout, so the list checked below also pins each row to its own index.
        for (int i = 3; i >= 0; i--) {
            rv.getChildAt(i).performClick();
        }
        // Indexes restart at 0 for the task rows: the download task in child 3 reports @1, not @3.
        assertEquals(Arrays.asList("task10@1", "task1@0", "USER_TT_QUESTION_PAGE@1", "USER_TT_ANSWER_PAGE@0"), calls);
    }
}
