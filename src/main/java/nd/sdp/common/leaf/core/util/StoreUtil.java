/*
 * Remembers a Context given to init and uses it to report the app's external files directory as an
 * absolute path with a trailing separator.
 */
package nd.sdp.common.leaf.core.util;

import android.content.Context;

import java.io.File;

public final class StoreUtil {
	static Context context;

	StoreUtil(){}

	public static void init(Context context) {
		StoreUtil.context = context;
	}

	public static String getExternalFilesDir() {
		if (context != null) {
			File file = context.getExternalFilesDir(null);
			if (file != null) {
				return file.getAbsolutePath() + File.separator;
			}
		}
		// Null both before init and when the Context reports no external files directory.
		return null;
	}
}
