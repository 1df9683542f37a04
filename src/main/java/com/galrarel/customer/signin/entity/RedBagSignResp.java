package com.galrarel.customer.signin.entity;

import java.util.List;

/**
 * The daily red bag state: today's sign slots, how many are signed, the next day's entry and the
 * red bag (unpack) task counts.
 */
public class RedBagSignResp {
    private int signCompleteNumToday;
    private boolean signComplete;
    private List<SignListTodayBean> signListToday;
    private SignListTodayBean signNext;
    private Task task;

    public int getSignCompleteNumToday() {
        return signCompleteNumToday;
    }

    public void setSignCompleteNumToday(int signCompleteNumToday) {
        this.signCompleteNumToday = signCompleteNumToday;
    }

    public boolean isSignComplete() {
        return signComplete;
    }

    public void setSignComplete(boolean signComplete) {
        this.signComplete = signComplete;
    }

    public List<SignListTodayBean> getSignListToday() {
        return signListToday;
    }

    public void setSignListToday(List<SignListTodayBean> signListToday) {
        this.signListToday = signListToday;
    }

    public SignListTodayBean getSignNext() {
        return signNext;
    }

    public void setSignNext(SignListTodayBean signNext) {
        this.signNext = signNext;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    /** Red bags opened today (finishCount) out of the day's allowance (count). */
    public static class Task {
        private int finishCount;
        private int count;

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
