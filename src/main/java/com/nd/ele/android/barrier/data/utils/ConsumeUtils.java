/*
 * Times spans between a start call and an end call that share a string key, keeps start times in a
 * static map and logs the elapsed milliseconds. The i pair always records. The d pair does nothing
 * unless setDebug(true) was called, and it logs under a tag ending in /d rather than /i.
 */
package com.nd.ele.android.barrier.data.utils;

import com.nd.ele.android.barrier.data.common.BarLog;

import java.util.HashMap;

/**
 * 时间消耗
 */
public class ConsumeUtils {

    private static final String TAG = "ConsumeUtils";
    private static boolean sDebug = false;
    private static HashMap<String, Long> sTimeMap = new HashMap<>();

    public static final String BARRIER_MAP_WEBVIEW_INIT = "barrier_map_webview_init";
    public static final String BARRIER_MAP_WEBVIEW_LOAD = "barrier_map_webview_load";
    public static final String BARRIER_MAP_SHOW = "barrier_map_show";
    public static final String BARRIER_MAP_PROJECT_CODE = "barrier_map_project_code";


    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void iStart(String key) {
        startRecode(key);
    }

    public static void iEnd(String key) {
        endRecode(TAG + "/i", key);
    }

    public static void dStart(String key) {
        if (!sDebug) {
            return;
        }
        startRecode(key);
    }

    public static void dEnd(String key) {
        if (!sDebug) {
            return;
        }
        endRecode(TAG + "/d", key);
    }

    private static void startRecode(String key) {
        // Starting a key that is already running replaces its start time, so the next end measures
        // from the latest start.
        if (sTimeMap.containsKey(key)) {
            sTimeMap.remove(key);
        }
        sTimeMap.put(key, System.currentTimeMillis());
    }

    private static void endRecode(String tag, String key) {
        Long time = sTimeMap.get(key);
        // An end with no matching start, or a second end for the same key, only logs a warning,
        // because each end removes the key.
        if (time == null) {
            BarLog.w(tag, "key=" + key + " is no container");
            return;
        }
        long currentTime = System.currentTimeMillis();
        long consumeTime = currentTime - time;
        BarLog.i(tag, "key=" + key + "; consumeTime=" + consumeTime + "ms");
        sTimeMap.remove(key);
    }


}
