package com.tencent.qcloud.tim.uikit.base;

/**
 * Service the app registers with the route library's Router: the distance from the user to a place,
 * as shown text ("" when it can't be told).
 */
public interface IDistanceProvider {
    /**
     * Coordinates come as text, the way ConversationInfo holds them.
     */
    String getDistance(String latitude, String longitude);
}
