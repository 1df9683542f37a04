package com.tencent.qcloud.tim.uikit.modules.message;

/** Contact request / shown contact: the way (MessageConstant.ContactType) and the contact text. */
public class ContactExchangeMessage {
    /**
     * A MessageConstant.ContactType value; 0 when unset.
     */
    public int contactWay;
    public String content;
}
