package com.galrarel.customer.signin.entity;

/**
 * One row of the coin task list. coinStatus: 0 to do, 1 reward ready to collect, 2 done.
 * finishCnt/totalCnt count the times a repeatable task was done today.
 */
public class TaskListItemBean {
    private int type;
    private String title;
    private int coinStatus;
    private int coinAmount;
    private int finishCnt;
    private int totalCnt;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCoinStatus() {
        return coinStatus;
    }

    public void setCoinStatus(int coinStatus) {
        this.coinStatus = coinStatus;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public int getFinishCnt() {
        return finishCnt;
    }

    public void setFinishCnt(int finishCnt) {
        this.finishCnt = finishCnt;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
}
