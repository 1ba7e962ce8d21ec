/*
 * Packs an analytics event into a MapScriptable and fires it through the app factory's
 * data-analytics event. Overloads without a Context use the app context. A String label selects
 * the onEvent type, and a Map selects onEventValue. Every path ends in the
 * Context-and-MapScriptable overload.
 */
package com.nd.ele.android.barrier.main.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class BaseAnalyticsUtil {

    public static void triggerAnalyticsEvent(String operateName) {
        // Passes an empty label, so the event goes out with no value key.
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, "");
    }

    public static void triggerAnalyticsEvent(String operateName, String operateParam) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, operateParam);
    }

    public static void triggerAnalyticsEvent(String operateName, Map<String, String> params) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, params);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam) {
        triggerAnalyticsEvent(context, "onEvent", operateName, operateParam);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, Map<String, String> params) {
        triggerAnalyticsEvent(context, "onEventValue", operateName, params);
    }

    public static void triggerAnalyticsEvent(Context context, String analyticsType, String eventId, String eventLabel) {
        // Mind the argument order: analyticsType is stored as operate_name and the event id as
        // operate_param.
        MapScriptable mapScriptable = getAnalyticsMapScriptable(analyticsType, eventId);
        // A null or empty label adds no key at all.
        if (!TextUtils.isEmpty(eventLabel)) {
            mapScriptable.put("operate_param_map_value", eventLabel);
        }
        triggerAnalyticsEvent(context, mapScriptable);
    }

    public static void triggerAnalyticsEvent(Context context, String analyticsType, String eventId, Map<String, String> mapParam) {
        MapScriptable mapScriptable = getAnalyticsMapScriptable(analyticsType, eventId);
        // Unlike the label, the map is stored unconditionally.
        mapScriptable.put("operate_param_map", mapParam);

        triggerAnalyticsEvent(context, mapScriptable);
    }

    public static MapScriptable getAnalyticsMapScriptable(String operateName, String operateParam) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("operate_name", operateName);
        mapScriptable.put("operate_param", operateParam);
        return mapScriptable;
    }

    public static void triggerAnalyticsEvent(Context context, MapScriptable mapScriptable) {
        // Every overload ends here, firing the map under the app factory's analytics event name.
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
    }
}
