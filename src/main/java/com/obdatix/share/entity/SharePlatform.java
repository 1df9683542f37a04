/*
 * Share targets; COPY stands beside the five named platforms.
 */
package com.obdatix.share.entity;

public enum SharePlatform {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, COPY
}
