/*
 * Packs an analytics event into a MapScriptable and fires it through AppFactory's event bus as
 * appfactory_data_analytics_event. The shorter overloads supply the application context from
 * AppContextUtil. The three-argument overloads then shift their arguments: the fixed string
 * onEvent or onEventValue becomes operate_name, and the caller's event name becomes operate_param.
 * A string extra goes under operate_param_map_value and a map extra under operate_param_map.
 * Nothing is kept between calls.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * 数据分析util
 */
public class BaseAnalyticsUtil {

    public static void triggerAnalyticsEvent(String operateName) {
        // The empty string passed here means the event carries no operate_param_map_value key.
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, "");
    }

    public static void triggerAnalyticsEvent(String operateName, String operateParam) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, operateParam);
    }

    public static void triggerAnalyticsEvent(String operateName, Map<String, String> valueMap) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, valueMap);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam) {
        triggerAnalyticsEvent(context, "onEvent", operateName, operateParam);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, Map<String, String> valueMap) {
        triggerAnalyticsEvent(context, "onEventValue", operateName, valueMap);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam, String mapValue) {
        MapScriptable mapScriptable = getAnalyticsMapScriptable(operateName, operateParam);
        // A null or empty extra is left out, so no empty key is sent.
        if (!TextUtils.isEmpty(mapValue)) {
            mapScriptable.put("operate_param_map_value", mapValue);
        }
        triggerAnalyticsEvent(context, mapScriptable);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam, Map<String, String> valueMap) {
        MapScriptable mapScriptable = getAnalyticsMapScriptable(operateName, operateParam);
        mapScriptable.put("operate_param_map", valueMap);
        triggerAnalyticsEvent(context, mapScriptable);
    }

    /**
     * Both keys are set on every event, and each builder above adds at most one map key to them.
     */
    public static MapScriptable getAnalyticsMapScriptable(String operateName, String operateParam) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("operate_name", operateName);
        mapScriptable.put("operate_param", operateParam);
        return mapScriptable;
    }

    public static void triggerAnalyticsEvent(Context context, MapScriptable mapScriptable) {
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
    }
}
