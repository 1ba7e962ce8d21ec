/*
 * Sends analytics events by firing the app factory's "appfactory_data_analytics_event" trigger on
 * the application context. Both public methods pass through sendEvent, which packs the event id, a
 * parameter map and an optional integer value into a MapScriptable. Nothing is sent when no
 * application context is available.
 */
package com.nd.sdp.android.floatingbtn.util;

import android.content.Context;

import com.nd.sdp.star.starmodule.dao.StarParam;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

public class DataAnalytics {
    public static String DATA_ANALYTICS_EVENT_ON_FLOATING_BTN_CLICK = "me_app001001008";

    public static String DATA_ANALYTICS_EVENT_TASK_ID_PARAM = "task_id";

    /**
     * 统计事件
     */
    private void sendEvent(String strEventId, Map<String,?> mapParam, Integer iValue)
    {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if(context != null) {
            MapScriptable startMap = new MapScriptable();
            startMap.put("operate_name", "onEventValue");
            startMap.put("operate_param", strEventId);
            // A null map becomes an empty HashMap, so operate_param_map is always present.
            // operate_param_value is added only when a value is given.
            if(mapParam != null)
                startMap.put("operate_param_map", mapParam);
            else
                startMap.put("operate_param_map", new HashMap());

            if(iValue != null) {
                startMap.put("operate_param_value", iValue);
            }

            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", startMap);
        }
    }

    /**
     * 无参数统计事件
     */
    public void sendSimpleEvent(String strEventId)
    {
        sendEvent(strEventId, null, null);
    }

    /**
     * 非固定参数表统计事件
     */
    public void sendEventWithParam(String strEventId, String strKey, String strValue)
    {
        sendEvent(strEventId, new StarParam(strKey, strValue), null);
    }
}
