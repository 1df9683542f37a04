/*
 * Build constants for the com.obdatix.ad package; its version and flavor values are the same as in
 * CommonBuildInfo, but it has no BUILD_CODE or ENV_PRODUCE.
 */
package app.config;

public final class BuildInfo {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.obdatix.ad";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "qzbV8a";

    public static final int VERSION_CODE = 10918;

    public static final String VERSION_NAME = "1.9.18";

    public static final String FLAVOR_GROUP = "qzb";

    public static final String FLAVOR_VARIANT = "v8a";
}
