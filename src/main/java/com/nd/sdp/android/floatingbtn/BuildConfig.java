package com.nd.sdp.android.floatingbtn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.nd.sdp.android.floatingbtn";
  @Deprecated
  public static final String APPLICATION_ID = "com.nd.sdp.android.floatingbtn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "0.3.24.affb2b1";

  public static final String COMPONENT_NAME = "com.nd.sdp.android.floating-button-android";

  public static final String GIT_VERSION = "affb2b1";

}
