/*
 * Fixed release build constants for the jobs module: debugging off, flavor qzbV8a made from group
 * qzb and variant v8a, version 1.9.18 with code 10918.
 */
package build.jobs;

public final class JobsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obdatix.customer.jobs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qzbV8a";
  public static final int VERSION_CODE = 10918;
  public static final String VERSION_NAME = "1.9.18";
  public static final String FLAVOR_GROUP = "qzb";
  public static final String FLAVOR_VARIANT = "v8a";
}
