/*
 * Holds one process-wide quality value in a static field; it starts as HD until
 * setLastSelectQuality replaces it.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.core.model.Quality;

public class LastSelectQualityUtil {

    private static Quality lastSelectQuality = Quality.HD;

    public static void setLastSelectQuality(Quality lastSelectQuality) {
        LastSelectQualityUtil.lastSelectQuality = lastSelectQuality;
    }

    public static Quality getLastSelectQuality() {
        return lastSelectQuality;
    }
}
