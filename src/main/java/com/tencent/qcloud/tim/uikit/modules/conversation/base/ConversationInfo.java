/*
 * A conversation entry that the list rows read. Public fields carry the partner's and the job's
 * display text, and three accessor pairs hold the last message, the unread count and the avatar
 * URLs.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * One conversation of the list: its last message, unread count, avatars and the partner's profile
 * that the row shows.
 */
public class ConversationInfo {
    // 长按中，列表项用长按背景色
    public boolean isLongPressing;
    // 对方昵称、公司名
    public String qtsNickName;
    public String qtsOrgName;
    // 会话关联的岗位：名称、薪资、坐标
    public String qtsPartJobName;
    public String salary;
    public String latitude;
    public String longitude;
    // 候选人信息：年龄（文案优先）、性别（文案优先；1 男 2 女）、身份、学历
    public String qtsAgeInfo;
    public int qtsAge;
    public String qtsSexInfo;
    public int qtsGender;
    public String qtsUserType;
    public String qtsDiploma;

    /**
     * Null until set.
     */
    private MessageInfo lastMessage;
    private int unRead;
    /**
     * ConversationIconView.setConversation reads the first entry, so the list must hold at least
     * one URL before a row's avatar is set.
     */
    private List<String> iconUrlList;

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public List<String> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<String> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }
}
