/*
 * Routes logs through the SmartCan Logger under a tag built by getTag. Debug and error messages
 * are also sent to Android's Log while the shared debug flag is set. Warnings never are. A null
 * message is replaced by a placeholder text. An exception is flattened into its stack frames
 * before it is logged.
 */
package com.nd.sdp.liveplay.common;

import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;

public class LiveSdkDebugUtils {
	/**
	 * Static and false by default. setDebug changes it for every caller at once.
	 */
	private static boolean isDebug = false;
	private static String MODULE_NAME = "LiveSdk";

	public static void logw(String TAG, String info) {

		Logger.w(getTag(TAG), info != null ? info : "info is null");
	}

	public static void logd(String TAG, String info) {
		Logger.d(getTag(TAG), info != null ? info : "info is null");
		if (isDebug) {
			Log.d(getTag(TAG), info != null ? info : "info is null");
		}
	}

	public static void loges(String TAG, Exception e) {
		loges(TAG, "", e);
	}

	/**
	 * Logs nothing when e is null or has no stack frames. Otherwise it logs msg, then " : ", then
	 * each non-null frame on its own line; the two-argument overload passes an empty msg.
	 */
	public static void loges(String TAG, String msg, Exception e) {

		if (e == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		StackTraceElement[] ste = e.getStackTrace();
		if (ste == null || ste.length == 0) {
			return;
		}
		for (StackTraceElement el : ste) {
			if (el == null) {
				continue;
			}
			sb.append(el.toString());
			sb.append("\n");
		}
		loges(TAG, msg + " : " + sb.toString());
	}

	public static void loges(String TAG, String info) {
		loges(TAG, info, true);
	}

	/**
	 * The only caller passes true, so Logger.e always runs.
	 */
	private static void loges(String TAG, String info, boolean flg) {
		if (flg) {
			Logger.e(getTag(TAG), info != null ? info : "info is null");
		}
		if (isDebug) {
			Log.e(getTag(TAG), info != null ? info : "info is null");
		}
	}

	/**
	 * For example, "Play" gives "LiveSdk | Play", and null gives "LiveSdk".
	 */
	public static String getTag(String TAG) {
		StringBuilder sb = new StringBuilder();
		sb.append(MODULE_NAME);
		if (TAG != null) {
			sb.append(" | ");
			sb.append(TAG);
		}
		return sb.toString();
	}

	public boolean isDebug() {
		return isDebug;
	}

	public static void setDebug(boolean isDebug) {
		LiveSdkDebugUtils.isDebug = isDebug;
	}

}
