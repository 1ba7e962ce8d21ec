package com.nd.sdp.star.starmodule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.nd.sdp.star.starmodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "0.9.10.38056fd";
  public static final String GIT_VERSION = "38056fd";
  public static final String COMPONENT_NAME = "com.nd.sdp.android.star-module";
  public static final String LIBRARY_PACKAGE_NAME = "com.nd.sdp.star.starmodule";
}
