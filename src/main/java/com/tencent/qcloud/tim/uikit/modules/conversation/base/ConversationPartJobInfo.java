package com.tencent.qcloud.tim.uikit.modules.conversation.base;

/**
 * The part-time job a conversation is about, handed to IQUIKitCallBack.afterConversationLoad;
 * nothing in this slice reads its contents.
 */
public class ConversationPartJobInfo {
}
