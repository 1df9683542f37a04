package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IDistanceProvider;
import com.tencent.qcloud.tim.uikit.modules.contact.MessageConstant.ContactType;
import com.tencent.qcloud.tim.uikit.modules.contact.MessageConstant.Type;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationThumbnail;
import com.tencent.qcloud.tim.uikit.modules.message.ContactExchangeMessage;
import com.tencent.qcloud.tim.uikit.modules.message.ContactInfoMessage;
import com.tencent.qcloud.tim.uikit.modules.message.CustomCommonMessage;
import com.tencent.qcloud.tim.uikit.modules.message.JobInfoInviteTxtMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MapMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.TextMessage;
import com.tencent.qcloud.tim.uikit.modules.message.TipsMessage;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ElemTransformCompat;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import app.qts.lib.route.core.service.Router;

import java.util.Date;

/**
 * Binds one conversation row. Holders are recycled, so every bind has to reset each view it may
 * have changed on an earlier row.
 */
public class ConversationNormalHolder extends ConversationBaseHolder {

    public TextView tv30DayTips;
    public TextView titleText;
    public TextView tvConversationCompany;

    public TextView timelineText;
    public TextView conversationJobTitle;//客户端、商家端岗位标题信息

    public TextView msgTipsText;

    public TextView messageText;
    public TextView unreadText;
    public RelativeLayout leftItemLayout;

    public IConversationThumbnail mConversationThumbnail;
    public  View vLine;

    /**
     * 会话列表项图标
     */
    public ConversationIconView conversationIconView;

    /**
     *  会话列表项长按背景color
     */
    public int mLongPressBgColor;
    /**
     * 会话列表项背景
     */
    public Drawable mItemBg;
    /**
     * 会话列表项左下角提示色
     */
    public int mTipsTextColor;
    /**
     * 会话列表项：消息颜色
     */
    public int mLastMessageColor;

    public ConversationNormalHolder(View itemView) {
        super(itemView);
        tv30DayTips = rootView.findViewById(R.id.tv_30_day_tips);
        conversationIconView = rootView.findViewById(R.id.conversation_icon);
        titleText = rootView.findViewById(R.id.conversation_title);
        vLine= rootView.findViewById(R.id.v_title_line);
        tvConversationCompany= rootView.findViewById(R.id.tv_conversation_company);
        timelineText = rootView.findViewById(R.id.conversation_time);
        conversationJobTitle= rootView.findViewById(R.id.conversation_job_title);

        msgTipsText = rootView.findViewById(R.id.tv_msg_tips);
        messageText = rootView.findViewById(R.id.conversation_last_msg);
        unreadText = rootView.findViewById(R.id.conversation_unread);

        leftItemLayout = rootView.findViewById(R.id.item_left);
        // Returning here leaves the colors at 0 and mItemBg null. layoutViews then keeps a white
        // background and skips the tips color.
        if (itemView.getContext() == null || itemView.getResources() == null) {
            return;
        }
        //客户端类型 2、4、3 使用默认背景，其余类型使用圆角背景和公司头像样式
        if (2 == TUIKit.getClientType() || 4 == TUIKit.getClientType() ||
                3 ==  TUIKit.getClientType()) {
            mLongPressBgColor = itemView.getResources().getColor(R.color.colorPrimary);
            mTipsTextColor = itemView.getResources().getColor(R.color.text_c_808999);
            mLastMessageColor = itemView.getResources().getColor(R.color.text_c_808999);
            mItemBg = ContextCompat.getDrawable(itemView.getContext(), R.drawable.coversation_bg);
        } else {
            mLongPressBgColor = itemView.getResources().getColor(R.color.conversation_top_color);
            mTipsTextColor = itemView.getResources().getColor(R.color.text_c_808999);
            mLastMessageColor = itemView.getResources().getColor(R.color.text_c_808999);
            mItemBg = ContextCompat.getDrawable(itemView.getContext(), R.drawable.tuikit_ffffff_round_solid_bg_12);
            // Only clients other than 2, 3 and 4 get an 8-radius icon and the company-style
            // default avatar.
            conversationIconView.resetIconRadius(8);
            conversationIconView.setDefaultUserProfileIcon(R.drawable.profile_user_icon_border_bg_company);
        }
    }

    @Override
    public void layoutViews(final ConversationInfo conversation, final int position) {
        MessageInfo lastMessage = conversation.getLastMessage();
        // 275 为消息撤回状态
        if (null != lastMessage && 275 == lastMessage.getStatus()) {
            if (lastMessage.isSelf()) {
                lastMessage.setExtra("你撤回了一条消息");
            } else {
                if (lastMessage.isGroup()) {
                    String name = lastMessage.getGroupNameCard();
                    if (TextUtils.isEmpty(name)) {
                        name = lastMessage.getFromUser();
                    }
                    // The name goes through covert2HTMLString because extra is rendered with
                    // Html.fromHtml below.
                    lastMessage.setExtra(TUIKitConstants.covert2HTMLString(name) + "撤回了一条消息");
                } else {
                    lastMessage.setExtra("对方撤回了一条消息");
                }
            }
        }

        // Both branches set a background so that a recycled row does not keep the long-press
        // color.
        if (conversation.isLongPressing) {
            leftItemLayout.setBackgroundColor(mLongPressBgColor);
        } else {
            leftItemLayout.setBackgroundColor(Color.WHITE);
            if (mItemBg != null) {
                leftItemLayout.setBackground(mItemBg);
            }
        }
        // Hidden on every bind. The branches below only make them visible when their data is
        // present.
        vLine.setVisibility(View.GONE);
        tvConversationCompany.setVisibility(View.GONE);
        conversationJobTitle.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(conversation.qtsNickName)){
            titleText.setText(conversation.qtsNickName);
            if (2 == TUIKit.getClientType() || 4 == TUIKit.getClientType() ||
                    3 ==  TUIKit.getClientType()) {
                // The organisation appears in parentheses only when it differs from the nickname.
                // For example, nickname "A" with org "B" gives " (B)".
                if (!TextUtils.isEmpty(conversation.qtsOrgName) && !conversation.qtsOrgName.equals(conversation.qtsNickName)) {
                    tvConversationCompany.setVisibility(View.VISIBLE);
                    tvConversationCompany.setText(" (" + conversation.qtsOrgName + ")");
                }

                if (!TextUtils.isEmpty(conversation.qtsPartJobName)) {
                    conversationJobTitle.setVisibility(View.VISIBLE);
                    // Format is name(salary)/distance, e.g. "服务员(100元/天)/2km". Distance is
                    // appended only when a salary is present. It is looked up only when both
                    // latitude and longitude are non-empty.
                    StringBuilder jobTitle = new StringBuilder();
                    jobTitle.append(conversation.qtsPartJobName);

                    if (!TextUtils.isEmpty(conversation.salary)) {
                        jobTitle.append("(").append(conversation.salary).append(")");
                        String distance = "";
                        if (!TextUtils.isEmpty(conversation.latitude) && !TextUtils.isEmpty(conversation.longitude)) {
                            distance = Router.getInstance().navigation(IDistanceProvider.class).getDistance(conversation.latitude, conversation.longitude);
                        }
                        if (!TextUtils.isEmpty(distance)) {
                            jobTitle.append("/").append(distance);
                        }
                    }

                    conversationJobTitle.setText(jobTitle.toString());
                }
            }
        } else {
            if (2 == TUIKit.getClientType() || 4 == TUIKit.getClientType() ||
                    3 ==  TUIKit.getClientType()) {
                if (!TextUtils.isEmpty(conversation.qtsOrgName)) {
                    titleText.setText(conversation.qtsOrgName);
                    vLine.setVisibility(View.GONE);
                    tvConversationCompany.setVisibility(View.GONE);
                    tvConversationCompany.setText("");
                } else {
                    titleText.setText("招聘商家");
                }

                if (!TextUtils.isEmpty(conversation.qtsPartJobName)) {
                    conversationJobTitle.setVisibility(View.VISIBLE);
                    StringBuilder jobTitle = new StringBuilder();
                    jobTitle.append(conversation.qtsPartJobName);

                    if (!TextUtils.isEmpty(conversation.salary)) {
                        jobTitle.append("(").append(conversation.salary).append(")");
                        String distance = "";
                        if (!TextUtils.isEmpty(conversation.latitude) && !TextUtils.isEmpty(conversation.longitude)) {
                            distance = Router.getInstance().navigation(IDistanceProvider.class).getDistance(conversation.latitude, conversation.longitude);
                        }
                        if (!TextUtils.isEmpty(distance)) {
                            jobTitle.append("/").append(distance);
                        }
                    }

                    conversationJobTitle.setText(jobTitle.toString());
                }
            } else if (1 == TUIKit.getClientType()){
                    titleText.setText("候选人");
            }
        }
        // Client type 1 always hides the job title and reuses the company view for candidate
        // details, whatever the branches above set.
        if (1 == TUIKit.getClientType()){
            conversationJobTitle.setVisibility(View.GONE);
            StringBuilder candidateInfo = new StringBuilder();

            // Text fields take priority over numeric ones. qtsAgeInfo beats qtsAge, and qtsSexInfo
            // beats qtsGender. Gender 1 maps to 男, 2 to 女, and any other value adds nothing. Age
            // 22, gender 2 and diploma "本科" give "22岁  女  本科".
            if (!TextUtils.isEmpty(conversation.qtsAgeInfo)) {
                candidateInfo.append(conversation.qtsAgeInfo).append("  ");
            } else if (conversation.qtsAge > 0) {
                candidateInfo.append(conversation.qtsAge).append("岁  ");
            }

            if (!TextUtils.isEmpty(conversation.qtsSexInfo)) {
                candidateInfo.append(conversation.qtsSexInfo).append("  ");
            } else if (conversation.qtsGender == 1){
                candidateInfo.append("男").append("  ");
            } else if (conversation.qtsGender == 2){
                candidateInfo.append("女").append("  ");
            }

            if (!TextUtils.isEmpty(conversation.qtsUserType)) {
                candidateInfo.append(conversation.qtsUserType).append("  ");
            }

            if (!TextUtils.isEmpty(conversation.qtsDiploma)) {
                candidateInfo.append(conversation.qtsDiploma);
            }
            //候选人无用户信息时不显示竖线
            if (!TextUtils.isEmpty(candidateInfo.toString().trim())) {
                vLine.setVisibility(View.VISIBLE);
                tvConversationCompany.setVisibility(View.VISIBLE);
                tvConversationCompany.setText(candidateInfo.toString());
            }
        }

        //初始化消息时间和消息内容
        timelineText.setText("");
        messageText.setText("");

        //判断是否有最后一条消息
        if (lastMessage != null) {
            // a recalled message keeps its recall notice
            if (275 != lastMessage.getStatus()) {
                // Recomputes the summary into extra on every bind, except for recalled messages.
                lastMessage.setExtra(getThumbnail(lastMessage, mConversationThumbnail));
            }
            if (lastMessage.getExtra() != null) {
                // extra 字段存最后一条消息的摘要，按 HTML 渲染
                try {
                    // If Html.fromHtml throws, messageText stays empty from the reset above.
                    messageText.setText(Html.fromHtml(lastMessage.getExtra().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                messageText.setTextColor(mLastMessageColor);
            }

            msgTipsText.setVisibility(View.VISIBLE);
            // A zero color means the constructor returned early, so the layout's color is kept.
            if (this.mTipsTextColor != 0) {
                this.msgTipsText.setTextColor(mTipsTextColor);
            }
            // The read/unread label is shown only for the user's own messages. Client 2 colors
            // unread blue and client 1 colors it red. For client 2 the non-1 branch below also
            // runs; it writes the same label and leaves the color as is.
            if (lastMessage.isSelf()) {
                msgTipsText.setVisibility(View.VISIBLE);
                if(2 ==TUIKit.getClientType()){
                    if(!lastMessage.isPeerRead()){
                        msgTipsText.setText("[未读]");
                        msgTipsText.setTextColor(Color.parseColor("#1277FF"));
                    }else if(lastMessage.isPeerRead()){
                        msgTipsText.setText("[已读]");
                    }
                }
                if(1 ==TUIKit.getClientType()){
                    if(!lastMessage.isPeerRead()){
                        msgTipsText.setText("[未读]");
                        msgTipsText.setTextColor(Color.parseColor("#FA5555"));
                    }else if(lastMessage.isPeerRead()){
                        msgTipsText.setText("[已读]");
                    }
                } else {
                    if(!lastMessage.isPeerRead()){
                        msgTipsText.setText("[未读]");
                    }else if(lastMessage.isPeerRead()){
                        msgTipsText.setText("[已读]");
                    }
                }
            } else {
                msgTipsText.setVisibility(View.GONE);
            }

            // getMsgTime is in seconds and Date expects milliseconds, so 1000 s becomes 1000000
            // ms. The 1000L keeps the multiplication in long arithmetic.
            timelineText.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000L)));

            //获取消息摘要
            getThumbnail(lastMessage, mConversationThumbnail);
        }

        // 消息未读数
        if (conversation.getUnRead() > 0) {
            unreadText.setVisibility(View.VISIBLE);
            // The badge is capped at "99+" for counts of 100 and above. A count of 0 or less hides
            // it.
            if (conversation.getUnRead() > 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText(conversation.getUnRead() + "");
            }
        } else {
            unreadText.setVisibility(View.GONE);
        }

        //设置会话列表项具体文本字号
        if (0 != mAdapter.mDateTextSize) {
            timelineText.setTextSize(mAdapter.mDateTextSize);
        }
        if (0 != mAdapter.mBottomTextSize) {
            messageText.setTextSize(mAdapter.mBottomTextSize);
        }
        if (0 != mAdapter.mTopTextSize) {
            titleText.setTextSize(mAdapter.mTopTextSize);
        }
        //设置会话的头像
        if (conversation.getIconUrlList() != null && conversation.getIconUrlList().size() > 0) {
            conversationIconView.setConversation(conversation);
        } else {
            conversationIconView.clearIcon();
        }

        // The 30-day tip appears under the last row only, and only when there are at least two
        // items. With 5 items it shows at position 4.
        if (null != mAdapter && mAdapter.getOriginItemCount() > 1 && mAdapter.getOriginItemCount() == position + 1) {
            tv30DayTips.setVisibility(View.VISIBLE);
        } else {
            tv30DayTips.setVisibility(View.GONE);
        }

        //设置一些需要个性化的会话列表项文本信息
        layoutVariableViews(conversation, position);
    }

    /**
     * 页面布局的 layout 方法，设计这个函数是为了扩展会话列表项的样式
     *
     * @param conversation
     * @param position
     */
    public void layoutVariableViews(final ConversationInfo conversation, final int position) {

    }

    /**
     * With null, custom types that have no built-in summary keep their existing extra.
     */
    public void setConversationThumbnail(IConversationThumbnail thumbnail){
        mConversationThumbnail = thumbnail;
    }

    /**
     * Builds the list summary for a message. Custom elements are parsed from JSON. An empty
     * payload, a parse failure or a type below 1 returns the current extra unchanged. Text that
     * comes from message content goes through covert2HTMLString because callers render the result
     * as HTML.
     */
    public static Object getThumbnail(MessageInfo lastMessage, IConversationThumbnail iConversationThumbnail){


        Object extraObj = lastMessage.getExtra();
        V2TIMMessage v2TIMMessage = lastMessage.getTIMMessage();
        if(v2TIMMessage != null && V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM == v2TIMMessage.getElemType()){
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            if(customElem != null && customElem.getData() != null) {
                // Decodes the bytes with the platform default charset.
                String jsonStr = new String(customElem.getData());

                CustomCommonMessage customCommonMessage = null;
                if (TextUtils.isEmpty(jsonStr)) {
                    return extraObj;
                }

                try {
                    customCommonMessage = new Gson().fromJson(jsonStr, CustomCommonMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (customCommonMessage == null || customCommonMessage.getType() < 1) {
                    return extraObj;
                }
                customCommonMessage.setOriginData(jsonStr);

                if (Type.CUSTOM_LOCATION == customCommonMessage.getType()) {
                    MapMessage mapMessage = null;
                    try {
                        mapMessage = customCommonMessage.getRealMessage(MapMessage.class);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mapMessage != null) {
                        extraObj = "[定位]" + TUIKitConstants.covert2HTMLString(mapMessage.title);
                    }
                } else if (Type.CUSTOM_RECOMMEND_JOB == customCommonMessage.getType()) {
                    extraObj = "[邀请岗位]";
                } else if (Type.CUSTOM_STUDENT_INFO == customCommonMessage.getType()) {
                    extraObj = "[候选人信息]";
                } else if (Type.CUSTOM_JOB_INFO == customCommonMessage.getType()) {
                    extraObj = "[岗位信息]";
                } else if (Type.CUSTOM_JOB == customCommonMessage.getType()) {
                    JobInfoInviteTxtMessage jobInfoInviteTxtMessage = null;
                    try {
                        jobInfoInviteTxtMessage = customCommonMessage.getRealMessage(JobInfoInviteTxtMessage.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(jobInfoInviteTxtMessage == null || TextUtils.isEmpty(jobInfoInviteTxtMessage.getInviteMsg())) {
                        extraObj = "[岗位信息]";
                    } else {
                        extraObj = TUIKitConstants.covert2HTMLString(jobInfoInviteTxtMessage.getInviteMsg());
                    }
                } else if (Type.CUSTOM_SMALL_TASK_INFO == customCommonMessage.getType()) {
                    extraObj = "[小任务]";
                } else if (Type.CUSTOM_LINK == customCommonMessage.getType()) {
                    extraObj = "[链接]";
                } else if (Type.CUSTOM_IMAGE == customCommonMessage.getType()) {
                    extraObj = "[图片]";
                } else if (Type.CUSTOM_TIPS == customCommonMessage.getType()) {//提示语消息类型
                    TipsMessage tipsMessage = null;
                    try {
                        tipsMessage = customCommonMessage.getRealMessage(TipsMessage.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (tipsMessage != null) {
                        extraObj = TUIKitConstants.covert2HTMLString(tipsMessage.getTips());
                    } else {
                        extraObj = "[提示消息]";
                    }
                } else if (Type.CUSTOM_WARNING_TIPS_CODE == customCommonMessage.getType()) {
                    extraObj = "[提示消息]";
                }
                //申请交换联系方式消息展示为文案展示
                else if (Type.CUSTOM_ASK_EXCHANGE_CONTACT == customCommonMessage.getType() || Type.CUSTOM_SHOW_CONTACT == customCommonMessage.getType()) {
                    ContactExchangeMessage contactExchangeMessage = null;
                    try {
                        contactExchangeMessage = customCommonMessage.getRealMessage(ContactExchangeMessage.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning here also skips the appKey check at the end.
                    if (null == contactExchangeMessage) {
                        return extraObj;
                    }

                    if (Type.CUSTOM_ASK_EXCHANGE_CONTACT == customCommonMessage.getType()) {
                        // Only PHONE and WECHAT get specific wording. Any other contactWay gives
                        // the generic "申请消息".
                        if (contactExchangeMessage.contactWay == ContactType.PHONE) {
                            extraObj = "申请获取您的电话";
                        } else if (contactExchangeMessage.contactWay == ContactType.WECHAT) {
                            extraObj = "申请获取您的微信";
                        } else {
                            extraObj = "申请消息";
                        }
                    }

                    if (Type.CUSTOM_SHOW_CONTACT == customCommonMessage.getType()) {
                        // Shows the raw contact content for WECHAT, PHONE and 6. Every other value
                        // gets the "[联系信息]" placeholder.
                        if (contactExchangeMessage.contactWay == ContactType.WECHAT || contactExchangeMessage.contactWay == ContactType.PHONE || contactExchangeMessage.contactWay == 6) {
                            extraObj = TUIKitConstants.covert2HTMLString(contactExchangeMessage.content);
                        } else {
                            extraObj = "[联系信息]";
                        }
                    }
                } else if (Type.CUSTOM_TEXT == customCommonMessage.getType()) {
                    TextMessage textMessage = null;
                    try {
                        textMessage = customCommonMessage.getRealMessage(TextMessage.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (textMessage != null && textMessage.text != null) {
                        extraObj = TUIKitConstants.covert2HTMLString(textMessage.text);
                    }
                }
                //交换联系方式信息消息展示其内容
                else if (Type.EXCHANGE_CONTACT_INFO_MSG_TYPE == customCommonMessage.getType()) {
                    ContactInfoMessage contactInfoMessage = customCommonMessage.getRealMessage(ContactInfoMessage.class);

                    if (null == contactInfoMessage) {
                        extraObj = "[联系信息]";
                    } else {
                        extraObj = TUIKitConstants.covert2HTMLString(contactInfoMessage.content);
                    }
                } else if (Type.CUSTOM_DUMMY == customCommonMessage.getType()) {
                    if (!ElemTransformCompat.isEmpty(v2TIMMessage)) {
                        if (V2TIMMessage.V2TIM_ELEM_TYPE_TEXT == v2TIMMessage.getElemType()) {
                            extraObj = v2TIMMessage.getTextElem().getText();
                        } else if (V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE == v2TIMMessage.getElemType()) {
                            extraObj = "[图片]";
                        } else if (V2TIMMessage.V2TIM_ELEM_TYPE_FACE == v2TIMMessage.getElemType()) {
                            extraObj = "[表情]";
                        } else if (V2TIMMessage.V2TIM_ELEM_TYPE_SOUND == v2TIMMessage.getElemType()) {
                            extraObj = "[语音]";
                        } else if (V2TIMMessage.V2TIM_ELEM_TYPE_FILE == v2TIMMessage.getElemType()) {
                            extraObj = "[图片]";
                        } else if (V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION == v2TIMMessage.getElemType()) {
                            extraObj = "[定位]";
                        } else if (V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO == v2TIMMessage.getElemType()) {
                            extraObj = "[视频]";
                        }
                    } else {
                        extraObj = "[系统消息]";
                    }
                } //官方岗位推荐
                else if (Type.CUSTOM_OFFICIAL_RECOMMEND == customCommonMessage.getType()) {
                    JobInfoInviteTxtMessage jobInfoInviteTxtMessage = null;
                    try {
                        jobInfoInviteTxtMessage = customCommonMessage.getRealMessage(JobInfoInviteTxtMessage.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(jobInfoInviteTxtMessage == null || TextUtils.isEmpty(jobInfoInviteTxtMessage.getInviteMsg())) {
                        extraObj = "[岗位推荐]";
                    } else {
                        extraObj = TUIKitConstants.covert2HTMLString(jobInfoInviteTxtMessage.getInviteMsg());
                    }
                } //官方精选推荐
                else if (Type.CUSTOM_OFFICIAL_ACTIVITY == customCommonMessage.getType()) {
                    extraObj = "[活动推荐]星橙官方精选推荐";
                }//招聘小助手消息
                else if(Type.RECRUITMENT_ASSISTANT_INFO_MSG_TYPE == customCommonMessage.getType() || Type.RECRUITMENT_ASSISTANT_INFO_TIPS_TYPE == customCommonMessage.getType()) {
                    extraObj = "招聘小助手消息";
                }else if(Type.MSG_TYPE_IS_CONTACT == customCommonMessage.getType()) {
                    extraObj = "[自定义消息]";
                } else {

                    // Types not listed above are delegated to the injected provider. A null or
                    // empty result keeps the previous extra.
                    if (iConversationThumbnail != null) {
                        String thumbnail = iConversationThumbnail.getThumbnail(customCommonMessage);
                        if (!TextUtils.isEmpty(thumbnail)) {
                            extraObj = thumbnail;
                        }
                    }
                }
                // This runs after every type branch and overrides them. A non-empty appKey that
                // does not contain TUIKit.appKey as a substring blanks the summary.
                if (customCommonMessage != null && !TextUtils.isEmpty(customCommonMessage.getAppKey()) && !customCommonMessage.getAppKey().contains(TUIKit.appKey)){
                    extraObj = "";
                }
            }
        }else{
            //过滤拒收等屏蔽消息类型
            ElemTransformCompat.onShieldTextElement(lastMessage);
            // Re-read because onShieldTextElement may have replaced extra on the message.
            extraObj = lastMessage.getExtra();
        }
        return extraObj;
    }
}
