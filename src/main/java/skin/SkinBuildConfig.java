/*
 * Fixed release build constants for the skin module: debugging off, flavor qzbV8a from qzb and
 * v8a, version 1.0 with code 1.
 */
package skin;

public final class SkinBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obdatix.mjb.skin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qzbV8a";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR_GROUP = "qzb";
  public static final String FLAVOR_VARIANT = "v8a";
}
