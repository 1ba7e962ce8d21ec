/*
 * Builds analytics payloads and sends them as one framework event. Each overload fills in what the
 * caller left out (the application context, an empty value, or the operate_name) and ends in the
 * Context/MapScriptable overload, which fires appfactory_data_analytics_event through AppFactory.
 * A single string value is sent under operate_param_map_value with operate_name onEvent. A map is
 * sent under operate_param_map with operate_name onEventValue.
 */
package com.nd.hy.e.train.certification.data.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * 基础数据-数据分析
 */

public class BaseAnalyticsUtil {

    public static void triggerAnalyticsEvent(String operateParam) {
        // The empty value means the payload sent has no operate_param_map_value key at all.
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateParam, "");
    }

    public static void triggerAnalyticsEvent(String operateParam, String operateParamValue) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateParam, operateParamValue);
    }

    public static void triggerAnalyticsEvent(String operateParam, Map<String, String> opParamMap) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateParam, opParamMap);
    }

    public static void triggerAnalyticsEvent(Context context, String operateParam,
                                             String operateParamValue) {
        triggerAnalyticsEvent(context, "onEvent", operateParam, operateParamValue);
    }

    public static void triggerAnalyticsEvent(Context context, String operateParam,
                                             Map<String, String> opParamMap) {
        triggerAnalyticsEvent(context, "onEventValue", operateParam, opParamMap);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam,
                                             String operateParamValue) {
        MapScriptable mapScriptable = getAnalyticsMapScriptable(operateName, operateParam);
        // Null or empty values are dropped rather than sent as an empty entry.
        if (!TextUtils.isEmpty(operateParamValue)) {
            mapScriptable.put("operate_param_map_value", operateParamValue);
        }
        triggerAnalyticsEvent(context, mapScriptable);
    }

    public static void triggerAnalyticsEvent(Context context,
                                             String operateName,
                                             String operateParam,
                                             Map<String, String> opParamMap) {
        MapScriptable mapScriptable = getAnalyticsMapScriptable(operateName, operateParam);

        // Stored without a check, so a null map is passed to put as given.
        mapScriptable.put("operate_param_map", opParamMap);

        triggerAnalyticsEvent(context, mapScriptable);
    }

    /**
     * Shared starting payload for both paths; callers add their value key before sending.
     */
    public static MapScriptable getAnalyticsMapScriptable(String operateName, String operateParam) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("operate_name", operateName);
        mapScriptable.put("operate_param", operateParam);
        return mapScriptable;
    }

    /**
     * Every other overload ends here, so changing the event name or dispatcher affects all
     * analytics calls.
     */
    public static void triggerAnalyticsEvent(Context context, MapScriptable mapScriptable) {
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
    }


}
