package com.galrarel.customer.signin.entity;

/**
 * One slot of the daily sign-in strip. The server sends today's slots and the next day's entry in
 * this shape; the strip adds its own divider (type 3) and future-day placeholders (type 4).
 * type: 0 today's slot, 1 next day once today is signed, 2 next day while unsigned, 3 divider,
 * 4 future-day placeholder. signStatus: 0 not signed, 1 signed.
 */
public class SignListTodayBean {
    /**
     * The server sends 0 to 2. Types 3 and 4 are set only on cells the strip builds itself.
     */
    private int type;
    private String title;
    private int signStatus;
    /**
     * The ad network that the sign-in ad of this slot plays from.
     */
    private int adSource;
    /**
     * The cell shows signAmount plus bagAmount rounded to two places; e.g. 0.3 and 0.2 show as
     * 0.50.
     */
    private double signAmount;
    private double bagAmount;
    private double allAmount;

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

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getAdSource() {
        return adSource;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public double getSignAmount() {
        return signAmount;
    }

    public void setSignAmount(double signAmount) {
        this.signAmount = signAmount;
    }

    public double getBagAmount() {
        return bagAmount;
    }

    public void setBagAmount(double bagAmount) {
        this.bagAmount = bagAmount;
    }

    public double getAllAmount() {
        return allAmount;
    }
}
