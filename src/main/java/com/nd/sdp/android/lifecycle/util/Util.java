package com.nd.sdp.android.lifecycle.util;

import android.os.Looper;

/**
 * Thread checks.
 */
public final class Util {
    private Util() {
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isOnBackgroundThread() {
        return !isOnMainThread();
    }
}
