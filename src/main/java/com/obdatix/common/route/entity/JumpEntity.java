package com.obdatix.common.route.entity;

/**
 * One entry that opens a page: jumpKey names the page, param carries its argument (such as a web
 * address), title is what the entry shows.
 */
public class JumpEntity {
    /**
     * All three are public and null until filled; what param holds depends on the page jumpKey
     * names.
     */
    public String jumpKey;
    public String title;
    public String param;
}
