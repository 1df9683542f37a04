package com.obdatix.common.route.entity;

/**
 * A native page that is served by a Flutter route instead (remote config list).
 */
public class FlutterJumpEntity {
    /**
     * Name of the Flutter route to open in place of the native page; null when unset.
     */
    public String route;
}
