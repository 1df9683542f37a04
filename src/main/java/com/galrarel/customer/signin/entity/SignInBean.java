package com.galrarel.customer.signin.entity;

/**
 * The bill the server opens for one sign-in ad: its id, the slot it signs (1-based, as text) and
 * the day it belongs to (yyyy-MM-dd).
 */
public class SignInBean {
    /**
     * Goes back to adComplete with signType true once the sign-in ad has played.
     */
    private int billId;
    private String signNum;
    private String signDate;

    public SignInBean(int billId, String signNum, String signDate) {
        this.billId = billId;
        this.signNum = signNum;
        this.signDate = signDate;
    }

    public int getBillId() {
        return billId;
    }
}
