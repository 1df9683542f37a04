package com.galrarel.customer.signin.entity;

import com.obdatix.ad.gromore.entity.AdConfigEntity;

/**
 * Coins granted by a task and what watching a reward video on top of it pays: money (yuan) or a
 * coin multiple, the ad network (adSource) and the server's video bean for the reward check.
 */
public class GoldInfoBean {
    /**
     * coinAmount and coinInfo share TaskResultBean's names, so one finishTask reply fills either
     * bean.
     */
    private int coinAmount;
    private CoinInfo coinInfo;
    private int adSource;
    private boolean hasIncentive;
    private int coinAdRewardMultiple;
    private double money;
    private AdConfigEntity adConfigVO;
    /**
     * Its transId, uid and mediaExtra are what queryVideoReward sends to check the reward.
     */
    private TaskIncentiveResp.VideoBean video;

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public CoinInfo getCoinInfo() {
        return coinInfo;
    }

    public void setCoinInfo(CoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }

    public int getAdSource() {
        return adSource;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public boolean isHasIncentive() {
        return hasIncentive;
    }

    public int getCoinAdRewardMultiple() {
        return coinAdRewardMultiple;
    }

    public double getMoney() {
        return money;
    }

    public AdConfigEntity getAdConfigVO() {
        return adConfigVO;
    }

    public TaskIncentiveResp.VideoBean getVideo() {
        return video;
    }

    /**
     * The user's coin account: coins still missing before the next withdrawal (lessCoin), the
     * cash that withdrawal pays (amount), and whether the user has withdrawn before.
     */
    public static class CoinInfo {
        private boolean withdrawaled;
        private int lessCoin;
        /**
         * This is a string, so the cash keeps the server's own formatting.
         */
        private String amount;

        public boolean isWithdrawaled() {
            return withdrawaled;
        }

        public int getLessCoin() {
            return lessCoin;
        }

        public String getAmount() {
            return amount;
        }
    }
}
