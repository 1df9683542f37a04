/*
 * Declares no constants, so no value of this enum can exist.
 */
package com.obdatix.share.entity;

public enum ShareType {
}
