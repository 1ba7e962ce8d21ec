/*
 * Asks the enrolment component, through a synchronous app-factory event, for entrance info on a
 * list of unit ids. The ids go in under one key, and the answer is read from the first returned
 * output under a result key and returned as a map of maps.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.Map;

public class AppFactoryEventUtil {
    private static final String ELENROLL_GET_ENROLL_ENTRANCE_INFOS = "ELENROLL_GET_ENROLL_ENTRANCE_INFOS";
    private static final String KEY_ELENROLL_UNIT_IDS = "KEY_ELENROLL_UNIT_IDS";
    private static final String KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT = "KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT";

    private AppFactoryEventUtil() {

    }

    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> getEnrollInfos(Context context, List<String> unitList) {
        // A null or empty list returns null without triggering the event at all.
        if (unitList == null || unitList.isEmpty()) {
           return null;
        }
        MapScriptable inputs = new MapScriptable();
        inputs.put(KEY_ELENROLL_UNIT_IDS, unitList);
        MapScriptable[] outputs = AppFactory.instance().getIApfEvent().triggerEventSync(context, ELENROLL_GET_ENROLL_ENTRANCE_INFOS, inputs);
        // Null is returned when no component answers, when the first output is null, or when its
        // result is not a Map; only outputs[0] is ever read.
        if(outputs == null || outputs.length <= 0){
            return null;
        }

        MapScriptable output = outputs[0];
        if(output == null){
            return null;
        }

        Object obj = output.get(KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT);
        if(obj instanceof Map){
            // The cast is unchecked: only the outer type is verified, so inner values are assumed
            // to be maps keyed by string.
            return (Map<String, Map<String, Object>>) obj;
        }
        return null;
    }
}
