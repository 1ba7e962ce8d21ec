/*
 * Tells whether the calling thread is the Android main thread by comparing loopers.
 */
package com.nd.sdp.ele.android.video.common.util;

import android.os.Looper;

public class ThreadUtil {

    public static boolean isMain(){
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
