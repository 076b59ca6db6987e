/**
 * Automatically generated file. DO NOT MODIFY
 */
package tv.qualelor.agent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "tv.qualelor.agent";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final String JENKINS_BUILD_VERSION = "1";
}
