package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.message.CustomCommonMessage;

/**
 * Summary text for custom message types the conversation row does not know ("" or null: keep the
 * message's own summary).
 */
public interface IConversationThumbnail {
    /**
     * Returns text only for types the app knows; other types keep their own summary.
     */
    String getThumbnail(CustomCommonMessage message);
}
