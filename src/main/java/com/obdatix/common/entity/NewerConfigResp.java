package com.obdatix.common.entity;

/** Newcomer welfare entry: seconds left until it expires (0 = none) and the cash it promises. */
public class NewerConfigResp {
    private long expireTime;
    /**
     * Text as received; nothing here parses it as a number.
     */
    private String targetMoney;

    public long getExpireTime() {
        return expireTime;
    }

    public String getTargetMoney() {
        return targetMoney;
    }
}
