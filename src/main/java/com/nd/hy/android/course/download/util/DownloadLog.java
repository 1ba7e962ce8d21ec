/*
 * Writes debug messages to logcat under one fixed module tag.
 */
package com.nd.hy.android.course.download.util;

import android.util.Log;

public class DownloadLog {

    public static final String TAG = "course-download";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

}
