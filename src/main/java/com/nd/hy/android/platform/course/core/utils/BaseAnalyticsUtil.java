/*
 * Sends analytics events through the AppFactory event bus by building a MapScriptable and firing
 * it under one fixed event name. The overloads without a context fetch the application context and
 * pass it on to the context overloads. Those pick "onEvent" for a string parameter or
 * "onEventValue" for a map parameter. The chosen overload then builds the base map, adds the
 * parameter and calls the final trigger method.
 */
package com.nd.hy.android.platform.course.core.utils;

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

    public static void triggerAnalyticsEvent(String operateName, Map<String, ?> operateParamMap) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, operateParamMap);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam) {
        triggerAnalyticsEvent(context, "onEvent", operateName, operateParam);
    }

    public static void triggerAnalyticsEvent(Context context,String operateName,Map<String, ?> operateParamMap) {
        triggerAnalyticsEvent(context, "onEventValue", operateName, operateParamMap);
    }

    /**
     * getAnalyticsMapScriptable receives methodName as its first argument, so "operate_name" holds
     * the method name and "operate_param" holds operateName. A null or empty paramMapValue adds no
     * value key at all.
     */
    public static void triggerAnalyticsEvent(Context context,String methodName,String operateName,String paramMapValue){
        MapScriptable mapScriptable = getAnalyticsMapScriptable(methodName, operateName);
        if (!TextUtils.isEmpty(paramMapValue)) {
            mapScriptable.put("operate_param_map_value", paramMapValue);
        }
        triggerAnalyticsEvent(context,mapScriptable);
    }

    public static void triggerAnalyticsEvent(Context context,String methodName,String operateName,Map<String, ?> operateParamMap){
        MapScriptable mapScriptable = getAnalyticsMapScriptable(methodName, operateName);
        // The map is stored even when it is null, unlike the string overload, which skips empty
        // values.
        mapScriptable.put("operate_param_map", operateParamMap);
        triggerAnalyticsEvent(context,mapScriptable);
    }

    public static MapScriptable getAnalyticsMapScriptable(String operateName, String operateParam) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("operate_name", operateName);
        mapScriptable.put("operate_param", operateParam);
        return mapScriptable;
    }

    /**
     * Every triggerAnalyticsEvent overload ends here, and all of them dispatch under the same
     * event name.
     */
    public static void triggerAnalyticsEvent(Context context,MapScriptable mapScriptable) {
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
    }


}
