/*
 * Builds analytics event maps and hands them to the app factory as the
 * "appfactory_data_analytics_event" event. Overloads without a context use the application
 * context; string parameters are sent with api type "onEvent" and map parameters with
 * "onEventValue". Every path ends in the single MapScriptable overload. For example,
 * triggerAnalyticsEvent("open") sends {operate_name: "onEvent", operate_param: "open"} with no
 * parameter value.
 */
package com.nd.ele.android.exp.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class BaseAnalyticsUtil {

    public static void triggerAnalyticsEvent(String operateName) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, "");
    }

    public static void triggerAnalyticsEvent(String operateName, String operateParam) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, operateParam);
    }

    public static void triggerAnalyticsEvent(String operateName, Map<String, String> operateParamMap) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, operateParamMap);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam) {
        triggerAnalyticsEvent(context, "onEvent", operateName, operateParam);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, Map<String, String> operateParamMap) {
        triggerAnalyticsEvent(context, "onEventValue", operateName, operateParamMap);
    }

    public static void triggerAnalyticsEvent(Context context, String analysis_apitype, String operateName, String operateParam) {
        MapScriptable mapScriptable = getAnalyticsMapScriptable(analysis_apitype, operateName);
        // A null or empty parameter leaves the "operate_param_map_value" key out entirely instead
        // of sending an empty value.
        if (!TextUtils.isEmpty(operateParam)) {
            mapScriptable.put("operate_param_map_value", operateParam);
        }

        triggerAnalyticsEvent(context, mapScriptable);
    }

    public static void triggerAnalyticsEvent(Context context, String analysis_apitype, String operateName, Map<String, String> operateParamMap) {
        MapScriptable mapScriptable = getAnalyticsMapScriptable(analysis_apitype, operateName);

        // The map is put even when it is null; no emptiness check is made here.
        mapScriptable.put("operate_param_map", operateParamMap);

        triggerAnalyticsEvent(context, mapScriptable);

    }

    /**
     * Note the key mapping: "operate_name" holds the api type and "operate_param" holds the
     * operation name, so callers reading this map must use these keys as written.
     */
    public static MapScriptable getAnalyticsMapScriptable(String analysis_apitype, String operateName) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("operate_name", analysis_apitype);
        mapScriptable.put("operate_param", operateName);
        return mapScriptable;
    }

    public static void triggerAnalyticsEvent(Context context, MapScriptable m) {
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", m);
    }
}
