package com.nd.sdp.ele.android.reader.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * 数据分析工具类，通过发布事件的方式传递信息<br>
 * 通过 AppFactory.triggerEvent 发布
 */
public class BaseAnalyticsUtil {

    /**
     * 触发数据分析事件
     *
     * @param context
     * @param operateName  操作名称
     * @param operateParam 操作名称对应的参数取值
     */
    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam) {
        // Arguments shift one place. For ("read", "p1") the event gets operate_name "onEvent",
        // operate_param "read" and operate_param_map_value "p1".
        triggerAnalyticsEvent(context, "onEvent", operateName, operateParam);
    }

    /**
     * 触发数据分析事件
     *
     * @param context
     * @param operateName 操作名称
     * @param paramMap    任意参数值参数集(a,1)(b,2)
     */
    public static void triggerAnalyticsEvent(Context context, String operateName, Map<String, String> paramMap) {
        // The map form sends operate_name "onEventValue", with the caller's operateName as
        // operate_param and the map as operate_param_map.
        triggerAnalyticsEvent(context, "onEventValue", operateName, paramMap);
    }

    /**
     * 触发数据分析事件
     *
     * @param context
     * @param operateName     操作名称
     * @param operateParam    操作名称对应的参数取值
     * @param operateParamMap 任意参数值参数集
     */
    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam, String operateParamMap) {
        MapScriptable param = getAnalyticsMapScriptable(operateName, operateParam);
        // A null or empty string leaves the key out entirely.
        if (!TextUtils.isEmpty(operateParamMap)) {
            param.put("operate_param_map_value", operateParamMap);
        }
        triggerAnalyticsEvent(context, param);

    }

    /**
     * 触发数据分析事件
     *
     * @param context
     * @param operateName     操作名称
     * @param operateParam    操作名称对应的参数取值
     * @param operateParamMap 任意参数值参数集
     */
    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam, Map<String, String> operateParamMap) {
        MapScriptable param = getAnalyticsMapScriptable(operateName, operateParam);
        // The map is put even when it is null or empty.
        param.put("operate_param_map", operateParamMap);
        triggerAnalyticsEvent(context, param);
    }

    /**
     * 获取数据分析参数
     *
     * @param operateName
     * @param operateParam
     * @return
     */
    public static MapScriptable getAnalyticsMapScriptable(String operateName, String operateParam) {
        MapScriptable param = new MapScriptable();
        param.put("operate_name", operateName);
        param.put("operate_param", operateParam);
        return param;
    }

    /**
     * 执行数据分析
     *
     * @param context
     * @param param
     */
    public static void triggerAnalyticsEvent(Context context, MapScriptable param) {
        // Any failure from triggerEvent is dropped, so analytics never throws to the caller.
        try {
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", param);
        } catch (Exception ignore) {

        }
    }
}
