/*
 * Speed change is treated as supported from API level 23 on; speed is a shared, mutable static
 * value.
 */
package com.nd.sdp.ele.android.video.common.util;

import android.os.Build;

public class VideoSpeedUtil {

    public static boolean isMpSupportSpeed() {
        return (Build.VERSION.SDK_INT >= 23);
    }

    public static float speed = 1.01f;
}
