/*
 * Holds the ad codes for a single ad flow, one string per network plus the full-screen code, each
 * a plain property with a getter and setter.
 */
package com.obdatix.common.entity;

/**
 * The reward video code of each ad network (and the CSJ full-screen code) for one ad flow.
 */
public class VideoAdCodeBean {
    /**
     * Each code is null until its setter runs.
     */
    private String ylhRewardCode;
    private String csjFullCode;
    private String csjRewardCode;
    private String ksRewardCode;

    public String getYlhRewardCode() {
        return ylhRewardCode;
    }

    public void setYlhRewardCode(String ylhRewardCode) {
        this.ylhRewardCode = ylhRewardCode;
    }

    public String getCsjFullCode() {
        return csjFullCode;
    }

    public void setCsjFullCode(String csjFullCode) {
        this.csjFullCode = csjFullCode;
    }

    public String getCsjRewardCode() {
        return csjRewardCode;
    }

    public void setCsjRewardCode(String csjRewardCode) {
        this.csjRewardCode = csjRewardCode;
    }

    public String getKsRewardCode() {
        return ksRewardCode;
    }

    public void setKsRewardCode(String ksRewardCode) {
        this.ksRewardCode = ksRewardCode;
    }
}
