package com.tencent.qcloud.tim.uikit.modules.message;

/** Custom location message: the place's name. */
public class MapMessage {
    public String title;
}
