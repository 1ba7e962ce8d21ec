/*
 * Default ILogger that writes each message to the Android log under the tag "Gallery", at the
 * debug, info or error level matching the method called.
 */
package com.nd.sdp.android.gallery.logger;

import android.util.Log;

/**
 * LogcatLogger
 *
 */
class LogcatLogger implements ILogger {


    @Override
    public void debug(String message) {
        Log.d("Gallery", message);
    }

    @Override
    public void info(String message) {
        Log.i("Gallery", message);
    }

    @Override
    public void error(String message) {
        Log.e("Gallery", message);
    }
}
