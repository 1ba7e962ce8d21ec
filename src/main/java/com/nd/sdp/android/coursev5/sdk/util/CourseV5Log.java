/*
 * Writes debug messages to the Android log under the single tag e-course-v5.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.util.Log;

public class CourseV5Log {

    private static final String TAG = "e-course-v5";

    public static void d(String str) {
        Log.d(TAG, str);
    }

}
