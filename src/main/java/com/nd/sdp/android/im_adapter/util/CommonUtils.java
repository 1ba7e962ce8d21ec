package com.nd.sdp.android.im_adapter.util;

import android.content.Context;
import android.os.Build;

/**
 * Checks of the Android O adaptation (notification channels, foreground services).
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Whether the Android O rules apply: the device runs Android 8.0 or later and the app targets it, so
     * notifications need a channel and background work a foreground service.
     */
    public static boolean needAdapt(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        return context == null || context.getApplicationInfo().targetSdkVersion >= 26;
    }
}
