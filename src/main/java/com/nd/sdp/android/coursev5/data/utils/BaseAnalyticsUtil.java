/*
 * Sends analytics events by firing the app-factory event "appfactory_data_analytics_event" with a
 * MapScriptable payload. Every overload ends in the single method that fires the event. The
 * overloads without a context use the context from AppContextUtil. String payloads are wrapped
 * with the operate name "onEvent" and map payloads with "onEventValue", so the caller's event name
 * moves into operate_param.
 */
package com.nd.sdp.android.coursev5.data.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * 埋点基类
 */
public class BaseAnalyticsUtil {

    public static void triggerAnalyticsEvent(String operate_name) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operate_name, "");
    }

    public static void triggerAnalyticsEvent(String operate_name, String operate_param) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operate_name, operate_param);
    }


    public static void triggerAnalyticsEvent(String operate_name, Map<String, String> operate_param_map) {
        // Drops the event when a business_id key is present but null or empty; a null map or a
        // missing key still sends.
        if (operate_param_map != null
                &&operate_param_map.containsKey("business_id")
                &&TextUtils.isEmpty(operate_param_map.get("business_id"))){
            return;
        }
        triggerAnalyticsEvent(AppContextUtil.getContext(), operate_name, operate_param_map);
    }


    public static void triggerAnalyticsEvent(Context mContext, String operate_name, String operate_param) {
        // Example: ("click", "x") becomes operate_name "onEvent", operate_param "click" and
        // operate_param_map_value "x".
        triggerAnalyticsEvent(mContext, "onEvent", operate_name, operate_param);
    }


    public static void triggerAnalyticsEvent(Context mContext, String operate_name, Map<String, String> operate_param_map) {
        // Example: ("view", map) becomes operate_name "onEventValue", operate_param "view" and
        // operate_param_map set to map.
        triggerAnalyticsEvent(mContext, "onEventValue", operate_name, operate_param_map);
    }


    public static void triggerAnalyticsEvent(Context mContext,
                                             String operate_name,
                                             String operate_param,
                                             String operate_param_map_value) {

        MapScriptable mapScriptable = getAnalyticsMapScriptable(operate_name, operate_param);
        // An empty value is left out of the payload, so single-argument calls that pass "" send no
        // value key.
        if (!TextUtils.isEmpty(operate_param_map_value)) {
            mapScriptable.put("operate_param_map_value", operate_param_map_value);
        }
        triggerAnalyticsEvent(mContext, mapScriptable);
    }

    public static void triggerAnalyticsEvent(Context mContext,
                                             String operate_name,
                                             String operate_param,
                                             Map<String, String> operate_param_map) {

        MapScriptable mapScriptable = getAnalyticsMapScriptable(operate_name, operate_param);
        // Put even when the map is null.
        mapScriptable.put("operate_param_map", operate_param_map);
        triggerAnalyticsEvent(mContext, mapScriptable);
    }


    public static MapScriptable getAnalyticsMapScriptable(String operate_name,
                                                          String operate_param) {
        MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("operate_name", operate_name); //事件名称
        mapScriptable.put("operate_param", operate_param);
        return mapScriptable;
    }

    public static void triggerAnalyticsEvent(Context mContext, MapScriptable mapScriptable) {
        AppFactory.instance().triggerEvent(mContext, "appfactory_data_analytics_event", mapScriptable);
    }




}
