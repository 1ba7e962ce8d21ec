/*
 * Thin wrappers over android.util.Log, one per level. Each drops a null or empty message instead
 * of writing it, and passes the tag through as given.
 */
package com.nd.uc.account.internal.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    public static void v(String tag, String msg){
        // For example, v(tag, "") logs nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg){
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg){
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg){
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg){
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(tag, msg);
    }
}
