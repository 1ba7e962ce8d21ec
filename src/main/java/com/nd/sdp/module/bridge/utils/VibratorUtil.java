/*
 * Vibrates the device once for one second through the system vibrator service and logs the call.
 */
package com.nd.sdp.module.bridge.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动帮助工具
 * 
 */
public final class VibratorUtil {

    private static final String TAG = "震动帮助工具";

    /**
     * 震动时间
     */
    public static final long VIBRATE_DURATION = 1000L;

    private VibratorUtil() {
    }

    /**
     * 震动
     * 
     * @param context
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The app must hold the VIBRATE permission, otherwise the platform throws
        // SecurityException here.
        vibrator.vibrate(VIBRATE_DURATION);
        LogUtils.d(TAG, "call vibrator...");
    }
}
