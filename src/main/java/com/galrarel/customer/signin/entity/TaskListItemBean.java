package com.galrarel.customer.signin.entity;

/**
 * One row of the coin task list. coinStatus: 0 to do, 1 reward ready to collect, 2 done.
 * finishCnt/totalCnt count the times a repeatable task was done today.
 */
public class TaskListItemBean {
    private int type;
    private String title;
    /**
     * Values other than 1 and 2 fall back to the to-do button, as 0 does.
     */
    private int coinStatus;
    private int coinAmount;
    private int finishCnt;
    /**
     * When this is above 1, the row title shows finishCnt of totalCnt. With 0 or 1 it shows the
     * bare title.
     */
    private int totalCnt;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getCoinStatus() {
        return coinStatus;
    }

    public int getCoinAmount() {
        return coinAmount;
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
}
