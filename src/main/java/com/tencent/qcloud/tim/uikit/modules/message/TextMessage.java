package com.tencent.qcloud.tim.uikit.modules.message;

/** Custom text message. */
public class TextMessage {
    public String text;
}
