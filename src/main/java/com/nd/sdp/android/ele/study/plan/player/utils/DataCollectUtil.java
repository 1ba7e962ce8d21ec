/*
 * Sends a data-collection event to the app framework, packing the event code, the operation
 * parameter map and this component's fixed id into a MapScriptable.
 */
package com.nd.sdp.android.ele.study.plan.player.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;

public class DataCollectUtil {
    private static final String ID = "com.nd.sdp.component.ele-resources-activity";
    private static final String COMPONENT_ID = "component_id";
    public static String ELE_DATA_COLLECT_EVENT = "ele_data_collect_event";

    public static void dataCollect(Context context, String eventCodeId, HashMap operateParamMap, String category) {
        MapScriptable paramInfo = new MapScriptable();
        paramInfo.put("event_code_id", eventCodeId);
        paramInfo.put("operate_param_map", operateParamMap);
        // The component id is always the fixed constant, not a value from the caller.
        paramInfo.put(COMPONENT_ID, ID);

        AppFactory.instance().getIApfEvent().triggerEvent(context, ELE_DATA_COLLECT_EVENT, paramInfo);
    }

}
