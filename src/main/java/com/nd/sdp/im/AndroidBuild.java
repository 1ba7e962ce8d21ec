/*
 * Holds a cache file name constant and a check for Android versions below 8.0.
 */
package com.nd.sdp.im;

import android.os.Build;

public class AndroidBuild {
    public static final String IM_FILE_NAME = "im-transport-cache-2021";

    public static boolean isLowAndroidO() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
}
