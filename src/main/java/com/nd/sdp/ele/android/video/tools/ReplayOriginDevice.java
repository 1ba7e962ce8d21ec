/*
 * Reports whether the current device is one of a few fixed model and device pairs.
 */
package com.nd.sdp.ele.android.video.tools;

import android.os.Build;

public class ReplayOriginDevice {

    public final static String[] MODEL = new String[]{"MI PAD 2","ActivPanel","MStar Android TV"};
    public final static String[] DEVICE = new String[]{"latte","ActivPanel","sugarcane"};


    public static boolean isIn() {
        for (int i = 0; i < MODEL.length; i++) {
            // MODEL and DEVICE are parallel arrays: index i matches only when both Build values
            // equal that pair, ignoring case, so MI PAD 2 matches with latte but not with
            // sugarcane.
            if (MODEL[i].equalsIgnoreCase(android.os.Build.MODEL) && DEVICE[i].equalsIgnoreCase(Build.DEVICE)) {
                return true;
            }
        }
        return false;
    }
}
