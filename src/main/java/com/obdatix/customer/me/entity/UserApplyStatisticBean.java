package com.obdatix.customer.me.entity;

/**
 * Me-page data; only named as a type by the me-page contracts in this slice.
 */
public class UserApplyStatisticBean {
}
