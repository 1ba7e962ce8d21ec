package com.nd.sdp.android.common.ui.gallery.page.image.loader.monet;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    @Deprecated
    public static final String APPLICATION_ID = "com.nd.sdp.android.common.ui.gallery.page.image.loader.monet";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String LIBRARY_PACKAGE_NAME = "com.nd.sdp.android.common.ui.gallery.page.image.loader.monet";
}
