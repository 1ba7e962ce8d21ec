package com.nd.pbl.pblcomponent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String COMPONENT_NAME = "com.nd.pbl.pblcomponent";
  public static final String LIBRARY_PACKAGE_NAME = "com.nd.pbl.pblcomponent";
  @Deprecated
  public static final String APPLICATION_ID = "com.nd.pbl.pblcomponent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "7.5.140.3bc14cdd";
  public static final String GIT_VERSION = "3bc14cdd";
}
