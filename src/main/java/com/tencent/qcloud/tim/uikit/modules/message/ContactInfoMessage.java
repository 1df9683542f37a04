package com.tencent.qcloud.tim.uikit.modules.message;

/** Exchanged contact information: its text. */
public class ContactInfoMessage {
    /**
     * Null until filled.
     */
    public String content;
}
