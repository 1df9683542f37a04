package com.galrarel.customer.signin.entity;

/**
 * Incentive (reward video) data of a task. Only its video part is used.
 */
public class TaskIncentiveResp {

    /**
     * What a reward video is played for: the bill or task id as uid, the business params sent with
     * the ad, and the server's sign and the ad's trans id that vouch for the reward.
     */
    public static class VideoBean {
        /**
         * Passed as mediaExtra to both adComplete and queryVideoReward.
         */
        public String mediaExtra;
        public String sign;
        public String transId;
        /**
         * The bill id for a sign-in or red bag ad, or the task id for a task video.
         * queryVideoReward sends it as uid.
         */
        public int uid;

        public void setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTransId(String transId) {
            this.transId = transId;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
