/*
 * Static debug logging under the CourseV2 tag; d drops null or empty messages, which
 * TextUtils.isEmpty treats alike, before calling Log.d.
 */
package com.nd.hy.android.elearning.course.data.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

	public static final String TAG = "CourseV2";

	public static void d(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Log.d(TAG, msg);
	}

	public static void e(Throwable throwable) {
	}

}
