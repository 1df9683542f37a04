package com.galrarel.customer.signin.entity;

/** The bill the server opens for one red bag ad: its id (a number sent as text) and the ad network. */
public class BillIdEntity {
    /**
     * This is text on the wire and must be parsed before adComplete, which takes an int.
     */
    private String billId;
    private int adSource;

    public String getBillId() {
        return billId;
    }

    public int getAdSource() {
        return adSource;
    }
}
