package com.nd.android.file;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

/**
 * Platform checks of the file helpers.
 */
public final class AndroidBuild {

    private AndroidBuild() {
    }

    /**
     * Whether the app sees external storage through scoped storage: from Android 11 always, on Android 10 unless
     * the app runs with legacy external storage. Before Android 10 there is no scoped storage.
     */
    public static boolean isScopedStorage(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        if (Build.VERSION.SDK_INT == 29) {
            return !Environment.isExternalStorageLegacy();
        }
        return true;
    }

    /** True below Android 8.0 (API 26). */
    public static boolean isLowAndroidO() {
        return Build.VERSION.SDK_INT < 26;
    }
}
