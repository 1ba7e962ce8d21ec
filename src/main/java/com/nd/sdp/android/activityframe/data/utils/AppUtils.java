package com.nd.sdp.android.activityframe.data.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {
    /**
     * Caches the first answer for the life of the process. Later calls ignore their context.
     */
    private static Boolean isDebug;
    /**
     * Check if this application is debug
     *
     * @param context The Context
     *
     * @return If this application is debug, then return true. Otherwise, return false.
     */
    public static boolean isDebug(Context context) {
        if (isDebug != null) {
            return isDebug;
        }
        // On the first call the context must be non-null. A null ApplicationInfo counts as not
        // debuggable.
        ApplicationInfo info = context.getApplicationInfo();
        isDebug = ( info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 );
        return isDebug;
    }
}
