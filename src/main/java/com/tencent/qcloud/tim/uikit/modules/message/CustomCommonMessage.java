package com.tencent.qcloud.tim.uikit.modules.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The common head of a custom message's JSON ({"type": .., "appKey": .., ...}); the whole JSON is
 * kept so it can be read again as the message class its type names.
 */
public class CustomCommonMessage {
    private int type;
    // appKey(s) of the apps the message is meant for; empty: every app
    private String appKey;
    private transient String originData;

    public int getType() {
        return type;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    /** The original JSON read as {@code clazz}; null when there is none or it does not parse. */
    public <T> T getRealMessage(Class<T> clazz) {
        if (originData == null) {
            return null;
        }
        try {
            return new Gson().fromJson(originData, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
