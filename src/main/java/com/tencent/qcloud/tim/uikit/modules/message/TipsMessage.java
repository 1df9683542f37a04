package com.tencent.qcloud.tim.uikit.modules.message;

/** Custom tips message: the tip text. */
public class TipsMessage {
    private String tips;

    public String getTips() {
        return tips;
    }
}
