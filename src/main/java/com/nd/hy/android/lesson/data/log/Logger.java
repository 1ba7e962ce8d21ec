package com.nd.hy.android.lesson.data.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

	public static final String TAG = "ELesson";

	/**
	 * Null or empty messages are dropped and not logged under TAG.
	 */
	public static void d(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Log.d(TAG, msg);
	}

	public static void e(Throwable throwable) {
		Log.e(TAG, String.valueOf(throwable), throwable);
	}

}
