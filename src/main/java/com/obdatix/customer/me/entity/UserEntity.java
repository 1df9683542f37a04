package com.obdatix.customer.me.entity;

/**
 * Me-page user data; only named as a type by the me-page contracts in this slice.
 */
public class UserEntity {
    /**
     * A nested type with no members of its own.
     */
    public static class IntTask {
    }
}
