/*
 * Measures wall-clock time between a start call and an end call for a named key, and logs the
 * result in milliseconds through ExpLog. The i pair always records, while the d pair does nothing
 * unless setDebug(true) was called. Both pairs share one static map, so a key started with iStart
 * can be ended with dEnd and the other way round. Each end removes its key, so every end needs its
 * own preceding start.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.ele.android.exp.common.utils.ExpLog;

import java.util.HashMap;

public class ConsumeUtils {
    private static final String TAG = "ConsumeUtils";
    /**
     * Checked at both dStart and dEnd; switching it on between the two makes dEnd log the
     * missing-key warning.
     */
    private static boolean sDebug = false;
    private static HashMap<String, Long> sTimeMap = new HashMap<>();

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static final String ONLINE_PREPARE = "online_prepare";
    public static final String ONLINE_RESULT = "online_result";
    public static final String ONLINE_HISTORY = "online_history";
    public static final String ONLINE_SCORE = "online_score";
    public static final String ONLINE_STANDARD_RESPONSE = "online_standard_response";

    public static final String CORE_ANALYSE = "core_analyse";
    public static final String CORE_RESPONSE = "core_response";
    public static final String CORE_SUBMIT_PAPER = "core_submit_paper";
    public static final String CORE_RESPONSE_OPERATE_DATA = "core_response_operate_data";

    public static final String ONLINE_PREPARE_RESPONSE = "online_prepare_response";
    public static final String JSON_CONVERTER_FROM_BODY = "json_converter_from_body";
    public static final String CORE_RESPONSE_ON_CREATE = "core_response_on_create";
    public static final String ONLINE_PREPARE_ON_CREATE = "online_prepare_on_create";
    public static final String CORE_QTI_SHOW_QUIZ = "core_qti_show_quiz";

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


    /**
     * Starting a key that is already running overwrites its earlier start time.
     */
    private static void startRecode(String key) {
        if (sTimeMap.containsKey(key)) {
            sTimeMap.remove(key);
        }
        sTimeMap.put(key, System.currentTimeMillis());
    }

    private static void endRecode(String tag, String key) {
        Long startTime = sTimeMap.get(key);
        // Without a prior start for this key, only a warning is logged and the map is left
        // unchanged.
        if (startTime == null) {
            ExpLog.w(tag, "key=" + key + " is no container");
            return;
        }
        // Elapsed time is now minus the stored start: started at 1000 and ended at 1250 logs
        // consumeTime=250ms. The key is then dropped, so a second end call warns.
        ExpLog.i(tag, "key=" + key + "; consumeTime=" + (System.currentTimeMillis() - startTime) + "ms");
        sTimeMap.remove(key);
    }

}
