package com.obdatix.ad.gromore.entity;

/**
 * Ad config the server sends with a task (GoldInfoBean.adConfigVO): the reward video code that
 * GroMoreAdManager loads.
 */
public class AdConfigEntity {
    /**
     * No setter here, so it stays null unless the parsing fills it in.
     */
    private String adCode;

    public String getAdCode() {
        return adCode;
    }
}
