/*
 * Compile-time build constants; because they are static final primitives and strings, callers get
 * the values inlined when they compile rather than reading them at run time.
 */
package app.common;

public final class CommonBuildInfo {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.obdatix.common";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "qzbV8a";

    public static final int VERSION_CODE = 10918;

    public static final String VERSION_NAME = "1.9.18";

    public static final String FLAVOR_GROUP = "qzb";

    public static final String FLAVOR_VARIANT = "v8a";

    public static final int BUILD_CODE = 10918;

    /**
     * This is the only constant here that is not a build property; it is a plain environment name
     * string.
     */
    public static final String ENV_PRODUCE = "PRODUCE";
}
