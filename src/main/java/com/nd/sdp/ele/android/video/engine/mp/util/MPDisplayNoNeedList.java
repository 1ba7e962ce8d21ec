/*
 * Answers whether a model-and-SDK key appears in a fixed list, with the no-argument form building
 * the key from the running device.
 */
package com.nd.sdp.ele.android.video.engine.mp.util;

import android.os.Build;

/**
 * Matches "MODEL_SDKINT" against a fixed list, ignoring case.
 */
public class MPDisplayNoNeedList {

    private static final String[] PAUSE_NO_NEED = {
    };

    public static boolean isNoNeed(String deviceVersion) {
        // Returns on the first match; a null argument never matches, since equalsIgnoreCase
        // returns false for null.
        for (String item : PAUSE_NO_NEED) {
            if (item.equalsIgnoreCase(deviceVersion)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNoNeed() {
        return isNoNeed(Build.MODEL + "_" + Build.VERSION.SDK_INT);
    }
}
