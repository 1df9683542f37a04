package com.galrarel.customer.signin.entity;

/** The coins a finished task credited and the coin account after it. */
public class TaskResultBean {
    /**
     * Same names as GoldInfoBean's fields, so one finishTask reply reads as either bean.
     */
    private int coinAmount;
    private GoldInfoBean.CoinInfo coinInfo;

    public int getCoinAmount() {
        return coinAmount;
    }

    public GoldInfoBean.CoinInfo getCoinInfo() {
        return coinInfo;
    }
}
