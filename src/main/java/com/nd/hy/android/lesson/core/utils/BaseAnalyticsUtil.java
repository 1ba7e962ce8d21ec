/*
 * Builds analytics events as MapScriptable objects and sends them through
 * AppFactory.instance().triggerEvent under the fixed event name KEY_ANALYTICS_EVENT. Overloads
 * without a Context use AppContextUtil.getContext(), and every path ends in the two-argument
 * trigger at the bottom.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class BaseAnalyticsUtil {

    public static final String KEY_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    private static final String KEY_OPERATE_NAME = "operate_name";
    private static final String KEY_OPERATE_PARAM = "operate_param";
    private static final String KEY_OPERATE_PARAM_MAP = "operate_param_map";
    private static final String KEY_OPERATE_PARAM_MAP_VALUE = "operate_param_map_value";
    private static final String PARAM_METHOD = "onEvent";
    private static final String PARAM_MAP_METHOD = "onEventValue";

    public static void triggerAnalyticsEvent(String operateName) {
        // Passing an empty parameter makes the String path skip the operate_param_map_value key.
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, "");
    }

    public static void triggerAnalyticsEvent(String operateName, String operateParam) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, operateParam);
    }

    public static void triggerAnalyticsEvent(String operateName, Map<String, ?> operateParamMap) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, operateParamMap);
    }

    /**
     * The event name shifts into operate_param: a call with "play" and "x" sends operate_name
     * onEvent, operate_param play and operate_param_map_value x.
     */
    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam) {
        triggerAnalyticsEvent(context, PARAM_METHOD, operateName, operateParam);
    }

    /**
     * Same shift for maps: operate_name becomes onEventValue, operate_param holds the event name,
     * and the map goes under operate_param_map.
     */
    public static void triggerAnalyticsEvent(Context context, String operateName, Map<String, ?> operateParamMap) {
        triggerAnalyticsEvent(context, PARAM_MAP_METHOD, operateName, operateParamMap);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam, String operateParamMapValue) {
        MapScriptable map = getAnalyticsMapScriptable(operateName, operateParam);
        // Null or empty values leave the key out rather than storing an empty string.
        if (!TextUtils.isEmpty(operateParamMapValue)) {
            map.put(KEY_OPERATE_PARAM_MAP_VALUE, operateParamMapValue);
        }
        triggerAnalyticsEvent(context, map);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam, Map<String, ?> operateParamMap) {
        MapScriptable map = getAnalyticsMapScriptable(operateName, operateParam);
        // The map is put without any null or empty check.
        map.put(KEY_OPERATE_PARAM_MAP, operateParamMap);
        triggerAnalyticsEvent(context, map);
    }

    public static MapScriptable getAnalyticsMapScriptable(String operateName, String operateParam) {
        MapScriptable map = new MapScriptable();
        map.put(KEY_OPERATE_NAME, operateName);
        map.put(KEY_OPERATE_PARAM, operateParam);
        return map;
    }

    public static void triggerAnalyticsEvent(Context context, MapScriptable map) {
        AppFactory.instance().triggerEvent(context, KEY_ANALYTICS_EVENT, map);
    }
}
