package com.velsavan.android.rt.base;

import android.util.Log;

/**
 * 富文本库的日志，统一 tag
 */
public class Logger {

    private static final String TAG = "RichText";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, e == null ? "null" : e.getMessage(), e);
    }
}
