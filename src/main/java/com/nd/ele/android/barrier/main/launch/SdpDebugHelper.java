/*
 * Marks the app as running locally and, on API 19 and above, enables WebView remote debugging.
 */
package com.nd.ele.android.barrier.main.launch;

import android.os.Build;
import android.webkit.WebView;

/**
 * SDP调试工具类
 *
 */
public class SdpDebugHelper {

	public static boolean sIsLocal;

	public static void init() {
		sIsLocal = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}
}
