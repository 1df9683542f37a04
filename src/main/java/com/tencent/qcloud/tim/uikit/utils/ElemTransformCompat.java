package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Helpers for messages whose elements need care before they are summarised.
 */
public class ElemTransformCompat {

    /**
     * Whether a custom (dummy) message carries nothing: the original message's element would be
     * chained after its custom element.
     */
    public static boolean isEmpty(V2TIMMessage message) {
        if (message == null) {
            return true;
        }
        V2TIMCustomElem customElem = message.getCustomElem();
        return customElem == null || customElem.getNextElem() == null;
    }

    /**
     * A text message the server shielded or the peer refused is not delivered (its sending failed):
     * its text is not shown as the summary.
     */
    public static void onShieldTextElement(MessageInfo messageInfo) {
        V2TIMMessage message = messageInfo.getTIMMessage();
        if (message != null && V2TIMMessage.V2TIM_ELEM_TYPE_TEXT == message.getElemType()
                && MessageInfo.MSG_STATUS_SEND_FAIL == messageInfo.getStatus()) {
            messageInfo.setExtra("");
        }
    }
}
