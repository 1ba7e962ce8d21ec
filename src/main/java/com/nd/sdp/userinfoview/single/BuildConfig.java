package com.nd.sdp.userinfoview.single;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.nd.sdp.userinfoview.single";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.nd.sdp.userinfoview.single";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String mPomVersion = "1.0.0";
  public static final String mVersionName = "1.0.3.991252";
  public static final String mGitRevision = "353";
  public static final String mGitHeadSha = "991252315c4068d66871f164a6aa1d0176456f34";
  public static final String mGitHeadShortSha = "9912523";
  public static final String mSdpBuildBranch = "unknown";
}
