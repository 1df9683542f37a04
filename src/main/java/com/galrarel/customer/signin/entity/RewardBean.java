package com.galrarel.customer.signin.entity;

/** The coins credited for a watched video, shown by the got-reward popup. */
public class RewardBean {
    /**
     * Filled from queryVideoReward's reply: the coins of the one video just watched.
     */
    private int coinAmount;

    public int getCoinAmount() {
        return coinAmount;
    }
}
