/*
 * Caches URL validity in a static map shared by the whole process; get returns null for a URL that
 * was never set.
 */
package com.nd.sdp.ele.android.video.strategy;

import java.util.HashMap;
import java.util.Map;

public class VideoWhiteList {

    private static Map<String, Boolean> mWhiteList = new HashMap<>();

    public static Boolean get(String videoUrl){
        return mWhiteList.get(videoUrl);
    }

    public static void set(String url, boolean isValid){
        mWhiteList.put(url, isValid);
    }

}
