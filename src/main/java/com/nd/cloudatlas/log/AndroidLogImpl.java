/*
 * Implements the logging interface by passing each level straight to Android's Log under one fixed
 * tag, with no filtering of its own.
 */
package com.nd.cloudatlas.log;

import android.util.Log;

public final class AndroidLogImpl implements ILogInterface {

    private static final String LOG_TAG = "CloudAtlas";

    public void i(String msg) {
        Log.i(LOG_TAG, msg);
    }

    public void d(String msg) {
        Log.d(LOG_TAG, msg);
    }

    public void w(String msg) {
        Log.w(LOG_TAG, msg);
    }

    public void e(String msg) {
        Log.e(LOG_TAG, msg);
    }

    public void e(String msg, Throwable throwable) {
        Log.e(LOG_TAG, msg, throwable);
    }
}
