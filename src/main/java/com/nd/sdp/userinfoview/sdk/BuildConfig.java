package com.nd.sdp.userinfoview.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    @Deprecated
    public static final String APPLICATION_ID = "com.nd.sdp.userinfoview.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.nd.sdp.userinfoview.sdk";
    public static final String mGitHeadSha = "5034da9f693a8f63628129fcb4b74d9a400e617e";
    public static final String mGitHeadShortSha = "5034da9";
    public static final String mGitRevision = "324";
    public static final String mSdpBuildBranch = "unknown";
    public static final String mVersionName = "1.1.2.5034da";
    public static final String mPomVersion = "1.0.0";
    // Fields from build type: release
}
