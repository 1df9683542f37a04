package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrarel.LocationDistanceProvider;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IDistanceProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.qts.lib.route.core.service.Router;

@RunWith(RobolectricTestRunner.class)
public class ConversationNormalHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConversationListAdapter adapter = new ConversationListAdapter();
    private final RecyclerView list = new RecyclerView(context);

    {
        // Without a layout manager the RecyclerView lays out no rows, and getChildAt would return
        // null.
        list.setLayoutManager(new LinearLayoutManager(context));
    }

    private static MessageInfo text(String text, boolean self) {
        MessageInfo m = new MessageInfo();
        m.setTIMMessage(V2TIMManager.getMessageManager().createTextMessage(text));
        m.setExtra(text);
        m.setSelf(self);
        // Seconds since the epoch; a time from today is expected to show as hh:mm.
        m.setMsgTime(System.currentTimeMillis() / 1000);
        return m;
    }

    private static MessageInfo custom(String json) {
        // Built on a text message whose extra is "old", so cases that fall back to the extra
        // expect "old".
        MessageInfo m = text("old", false);
        m.setTIMMessage(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)));
        return m;
    }

    private static ConversationInfo conversation(String nick, String org, MessageInfo last, int unread) {
        ConversationInfo c = new ConversationInfo();
        c.qtsNickName = nick;
        c.qtsOrgName = org;
        c.setLastMessage(last);
        c.setUnRead(unread);
        return c;
    }

    /** Binds the conversations and returns the holder of the row at {@code position}. */
    private ConversationNormalHolder bind(int position, ConversationInfo... conversations) {
        adapter.setDataSource(Arrays.asList(conversations));
        // View type 0 is expected to give a ConversationNormalHolder; the cast below relies on it.
        ConversationBaseHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return (ConversationNormalHolder) holder;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden view reads as "GONE", so one string checks both visibility and text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "GONE";
    }

    @Test
    public void recyclerViewShowsEachConversationRow() {
        TUIKit.init(2, "appA");
        ConversationInfo first = conversation("王经理", "星橙科技", text("你好", true), 3);
        first.qtsPartJobName = "服务员";
        first.salary = "150元/天";
        // With no nickname or company the title falls back to "招聘商家"; a type 101 message shows
        // "[定位]" plus its title.
        ConversationInfo second = conversation(null, null, custom("{\"type\":101,\"title\":\"星巴克\"}"), 120);
        list.setAdapter(adapter);
        adapter.setDataSource(Arrays.asList(first, second));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.getChildAt(0);
        assertEquals("王经理", text(row, R.id.conversation_title));
        assertEquals(" (星橙科技)", text(row, R.id.tv_conversation_company));
        assertEquals("服务员(150元/天)", text(row, R.id.conversation_job_title));
        assertEquals("[未读]", text(row, R.id.tv_msg_tips));
        assertEquals("你好", text(row, R.id.conversation_last_msg));
        assertEquals(true, text(row, R.id.conversation_time).matches("\\d\\d:\\d\\d"));
        assertEquals("3", text(row, R.id.conversation_unread));
        assertEquals("GONE", text(row, R.id.tv_30_day_tips));
        row = list.getChildAt(1);
        assertEquals("招聘商家", text(row, R.id.conversation_title));
        assertEquals("[定位]星巴克", text(row, R.id.conversation_last_msg));
        assertEquals("GONE", text(row, R.id.tv_msg_tips));
        // An unread count of 120 is capped and shown as "99+".
        assertEquals("99+", text(row, R.id.conversation_unread));
        // The 30-day tip shows under the last row only when there is more than one row; the
        // single-row bind below hides it.
        assertEquals("仅显示最近30天的会话", text(row, R.id.tv_30_day_tips));
        ConversationNormalHolder single = bind(0, conversation("a", null, null, 0)); // 0 unread, one row
        assertEquals("GONE", text(single.itemView, R.id.conversation_unread));
        assertEquals(View.GONE, single.tv30DayTips.getVisibility());
    }

    @Test
    public void clientTypesShowCompanyJobOrCandidate() {
        ConversationInfo job = conversation("星橙科技", "星橙科技", text("hi", true), 0);
        job.qtsPartJobName = "服务员";
        job.salary = "150元/天";
        job.latitude = "30.01";
        job.longitude = "120.0";
        job.getLastMessage().setPeerRead(true);
        TUIKit.init(3, "appA");
        View row = bind(0, job).itemView;
        // The company label is hidden when it equals the nickname.
        assertEquals("GONE", text(row, R.id.tv_conversation_company)); // same as the nickname
        assertEquals("服务员(150元/天)", text(row, R.id.conversation_job_title)); // no location known
        assertEquals("[已读]", text(row, R.id.tv_msg_tips));
        // A message the peer has read shows "[已读]" in grey; an unread one is red.
        assertEquals(context.getColor(R.color.text_c_808999), ((TextView) row.findViewById(R.id.tv_msg_tips)).getCurrentTextColor());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.0);
        here.setLongitude(120.0);
        here.setTime(1);
        LocationManager locations = context.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Without a nickname the title falls back to the company name.
        job.qtsNickName = null;
        TUIKit.init(4, "appA");
        row = bind(0, job).itemView;
        assertEquals("星橙科技", text(row, R.id.conversation_title));
        // 0.01° of latitude between 30.0 and 30.01 is about 1.11 km, shown as "1.1km" after the
        // job.
        assertEquals("服务员(150元/天)/1.1km", text(row, R.id.conversation_job_title));

        ConversationInfo candidate = conversation(null, null, text("hi", true), 0);
        candidate.qtsAge = 20;
        candidate.qtsGender = 2;
        candidate.qtsUserType = "学生";
        candidate.qtsDiploma = "本科";
        candidate.qtsPartJobName = "服务员";
        TUIKit.init(1, "appA");
        row = bind(0, candidate).itemView;
        assertEquals("候选人", text(row, R.id.conversation_title));
        // Candidate details are joined by two spaces, and gender 2 shows as "女".
        assertEquals("20岁  女  学生  本科", text(row, R.id.tv_conversation_company));
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_title_line).getVisibility());
        assertEquals("GONE", text(row, R.id.conversation_job_title));
        assertEquals(Color.parseColor("#FA5555"), ((TextView) row.findViewById(R.id.tv_msg_tips)).getCurrentTextColor());
        candidate.qtsAgeInfo = "18-22岁";
        candidate.qtsSexInfo = "保密";
        candidate.qtsUserType = null;
        // qtsAgeInfo and qtsSexInfo replace age and gender, and a null user type is dropped from
        // the line.
        assertEquals("18-22岁  保密  本科", text(bind(0, candidate).itemView, R.id.tv_conversation_company));
        // The divider is hidden when a row has no candidate details to show.
        assertEquals(View.GONE, bind(0, conversation("小李", null, null, 0)).vLine.getVisibility());
    }

    @Test
    public void recalledAndShieldedMessages() {
        TUIKit.init(2, "appA");
        MessageInfo m = text("hi", true);
        // With this status the row shows a recall notice whose wording depends on who sent the
        // message.
        m.setStatus(275);
        assertEquals("你撤回了一条消息", text(bind(0, conversation("a", null, m, 0)).itemView, R.id.conversation_last_msg));
        m.setSelf(false);
        assertEquals("对方撤回了一条消息", text(bind(0, conversation("a", null, m, 0)).itemView, R.id.conversation_last_msg));
        m.setGroup(true);
        m.setFromUser("u1");
        assertEquals("u1撤回了一条消息", text(bind(0, conversation("a", null, m, 0)).itemView, R.id.conversation_last_msg));
        m.setGroupNameCard("<小王>");
        // In a group, the name card is preferred over the sender's user id.
        assertEquals("<小王>撤回了一条消息", text(bind(0, conversation("a", null, m, 0)).itemView, R.id.conversation_last_msg));
        m = custom("{\"type\":110}");
        m.setStatus(275);
        assertEquals("对方撤回了一条消息", text(bind(0, conversation("a", null, m, 0)).itemView, R.id.conversation_last_msg));
        m = text("hi", true);
        m.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
        // A message that failed to send shows an empty summary.
        assertEquals("", text(bind(0, conversation("a", null, m, 0)).itemView, R.id.conversation_last_msg));
    }

    @Test
    public void rowWithoutIconsDropsTheEarlierAvatar() throws Exception {
        TUIKit.init(2, "appA");
        // A real PNG on disk, so the image loader has an actual image to decode.
        File png = File.createTempFile("icon", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        ConversationInfo withIcon = conversation("a", null, null, 0);
        withIcon.setIconUrlList(Collections.singletonList(png.toURI().toString()));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(list);
        list.setAdapter(adapter);
        adapter.setDataSource(Collections.singletonList(withIcon));
        ImageView icon = null;
        // The icon loads asynchronously. Poll up to 500 × 10 ms (5 s), idling the main looper each
        // time so the loader's posted result can land.
        for (int i = 0; i < 500 && (icon == null || icon.getDrawable() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            icon = list.getChildAt(0).findViewById(R.id.conversation_icon);
        }
        assertNotNull(icon.getDrawable());
        adapter.setDataSource(Collections.singletonList(conversation("b", null, null, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding with no icons must clear the drawable, or the reused view would keep the
        // earlier avatar.
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.conversation_icon)).getDrawable());
    }

    @Test
    public void customMessageSummaries() {
        TUIKit.init(2, "appA");
        // Keys 2001 and 0 and unparseable data fall back to the message's extra. A message whose
        // appKey lists only another app shows nothing, while a list that includes appA shows
        // normally.
        String[][] cases = {
                {"{\"type\":102}", "[邀请岗位]"}, {"{\"type\":106}", "[候选人信息]"}, {"{\"type\":109}", "[岗位信息]"},
                {"{\"type\":105,\"inviteMsg\":\"来面试\"}", "来面试"}, {"{\"type\":105}", "[岗位信息]"},
                {"{\"type\":108}", "[小任务]"}, {"{\"type\":110}", "[链接]"}, {"{\"type\":111}", "[图片]"},
                {"{\"type\":1005,\"tips\":\"注意安全\"}", "注意安全"}, {"{\"type\":1002}", "[提示消息]"},
                {"{\"type\":104,\"contactWay\":5}", "申请获取您的电话"}, {"{\"type\":104,\"contactWay\":2}", "申请获取您的微信"},
                {"{\"type\":104,\"contactWay\":0}", "申请消息"}, {"{\"type\":103,\"contactWay\":6,\"content\":\"a@b\"}", "a@b"},
                {"{\"type\":103,\"contactWay\":0}", "[联系信息]"}, {"{\"type\":98,\"text\":\"在吗\"}", "在吗"},
                {"{\"type\":98,\"text\":\"1<2 & <b>3</b>\"}", "1<2 & <b>3</b>"},
                {"{\"type\":120,\"content\":\"微信 x1\"}", "微信 x1"}, {"{\"type\":113}", "[岗位推荐]"},
                {"{\"type\":113,\"inviteMsg\":\"新岗位\"}", "新岗位"}, {"{\"type\":114}", "[活动推荐]星橙官方精选推荐"},
                {"{\"type\":121}", "招聘小助手消息"}, {"{\"type\":201}", "招聘小助手消息"}, {"{\"type\":122}", "[自定义消息]"},
                {"{\"type\":2001}", "old"}, {"{\"type\":0}", "old"}, {"not json", "old"},
                {"{\"type\":110,\"appKey\":\"appB\"}", ""}, {"{\"type\":110,\"appKey\":\"appA,appB\"}", "[链接]"},
                {"{\"type\":9999}", "[系统消息]"},
        };
        for (String[] c : cases) {
            // The case's JSON is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], text(bind(0, conversation("a", null, custom(c[0]), 0)).itemView, R.id.conversation_last_msg));
        }
        // a dummy carrying the original text: the message's own type is custom, so the row keeps its summary
        MessageInfo dummy = custom("{\"type\":9999}");
        dummy.getTIMMessage().getCustomElem().appendElem(
                V2TIMManager.getMessageManager().createTextMessage("原消息").getTextElem());
        assertEquals("old", text(bind(0, conversation("a", null, dummy, 0)).itemView, R.id.conversation_last_msg));
        // a type the row does not know is left to the adapter's IConversationThumbnail
        adapter.setConversationThumbnail(message -> message.getType() == 2001 ? "[名片]" : null);
        assertEquals("[名片]", text(bind(0, conversation("a", null, custom("{\"type\":2001}"), 0)).itemView, R.id.conversation_last_msg));
        // A thumbnail that returns null falls back to the extra text.
        assertEquals("old", text(bind(0, conversation("a", null, custom("{\"type\":2002}"), 0)).itemView, R.id.conversation_last_msg));
    }
}
