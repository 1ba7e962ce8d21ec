package com.nd.ent.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.nd.ent.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String mSdpBuildBranch = "unknown";
  public static final String mPomVersion = "1.0.0";
  public static final String mGitRevision = "24";
  public static final String mGitHeadSha = "0ea78af73117f7b8c82d8561292eb3f9c5c9f5da";
  public static final String mGitHeadShortSha = "0ea78af";
  public static final String mVersionName = "1.0.0.entbase";
  public static final String LIBRARY_PACKAGE_NAME = "com.nd.ent.base";
}
