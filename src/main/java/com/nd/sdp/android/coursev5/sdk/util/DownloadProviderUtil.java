/*
 * Builds a provider name per activity set by placing setId in a fixed name. For example, abc gives
 * com.nd.sdp.android.coursev5.abc.activity.res.provider.
 */
package com.nd.sdp.android.coursev5.sdk.util;

public class DownloadProviderUtil {

    public static String getActivityResName(String setId) {
        return "com.nd.sdp.android.coursev5." + setId + ".activity.res.provider";
    }
}
