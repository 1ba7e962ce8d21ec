/*
 * Sends error messages to one pluggable ErrorLogger held statically. Logging does nothing until
 * setErrorLogger is given a non-null logger, and null or empty messages are dropped.
 */
package com.nd.android.sdp.im.common.emotion.library.logger;

import android.text.TextUtils;

public class EmotionErrorLogger {

    private static ErrorLogger mErrorLogger;

    public static void setErrorLogger(ErrorLogger errorLogger) {
        mErrorLogger = errorLogger;
    }
    
    public static void log(String TAG, String error) {
        if (mErrorLogger == null) {
            return;
        }
        if (!TextUtils.isEmpty(error)) {
            mErrorLogger.log(TAG, error);
        }
    }
    
    public interface ErrorLogger {
        void log(String TAG, String error);
    }

}
