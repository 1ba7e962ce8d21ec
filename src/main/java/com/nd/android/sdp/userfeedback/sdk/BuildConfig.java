package com.nd.android.sdp.userfeedback.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.nd.android.sdp.userfeedback.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  // Field from default config.
  public static final String LIBRARY_PACKAGE_NAME = "com.nd.android.sdp.userfeedback.sdk";
}
