package com.galrarel.customer.signin.entity;

import java.util.List;

/**
 * The daily red bag state: today's sign slots, how many are signed, the next day's entry and the
 * red bag (unpack) task counts.
 */
public class RedBagSignResp {
    /**
     * The number of signListToday slots already signed.
     */
    private int signCompleteNumToday;
    private boolean signComplete;
    private List<SignListTodayBean> signListToday;
    /**
     * The next day's entry. The strip shows it as type 1 or 2, depending on whether today is
     * signed.
     */
    private SignListTodayBean signNext;
    private Task task;

    public int getSignCompleteNumToday() {
        return signCompleteNumToday;
    }

    public boolean isSignComplete() {
        return signComplete;
    }

    public List<SignListTodayBean> getSignListToday() {
        return signListToday;
    }

    public SignListTodayBean getSignNext() {
        return signNext;
    }

    public Task getTask() {
        return task;
    }

    /** Red bags opened today (finishCount) out of the day's allowance (count). */
    public static class Task {
        /**
         * Bags left today are count minus finishCount; e.g. 2 of 5 opened leaves 3.
         */
        private int finishCount;
        private int count;

        public int getFinishCount() {
            return finishCount;
        }

        public int getCount() {
            return count;
        }
    }
}
