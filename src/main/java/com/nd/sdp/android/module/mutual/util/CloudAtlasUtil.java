/*
 * Sends analytics events through AppFactory.triggerEvent under one fixed event name, packing
 * operation name, parameter and optional map into a MapScriptable. The map overload marks the
 * operation as onEventValue and the plain one as onEvent; the key-value overload and the named
 * event helpers all feed these two.
 */
package com.nd.sdp.android.module.mutual.util;

import android.content.Context;

import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 云图数据上报
 *
 */
public class CloudAtlasUtil {

    private static final String APPFACTORY_DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    private static final String OPERATE_NAME = "operate_name";
    private static final String OPERATE_NAME_ON_EVENT = "onEvent";
    private static final String OPERATE_NAME_ON_EVENT_VALUE = "onEventValue";
    private static final String OPERATE_PARAM = "operate_param";
    private static final String OPERATE_PARAM_MAP = "operate_param_map";

    public static void triggerEvent(Context activity, String params, Map<String, String> map) {
        // A null context returns quietly; any exception while building or sending the event is
        // printed and logged instead of reaching the caller.
        if (activity == null) {
            return;
        }
        try {
            MapScriptable data = new MapScriptable();
            data.put(OPERATE_NAME, OPERATE_NAME_ON_EVENT_VALUE);
            data.put(OPERATE_PARAM, params);
            // A null map is left out of the payload rather than sent as null.
            if (map != null) {
                data.put(OPERATE_PARAM_MAP, map);
            }
            AppFactory.instance().triggerEvent(
                    activity, APPFACTORY_DATA_ANALYTICS_EVENT, data);
        } catch (Exception e) {
            e.printStackTrace();
            Ln.e(e);
        }
    }

    /**
     * Carries no map, so the payload holds only the onEvent name and the parameter.
     */
    public static void triggerEvent(Context activity, String params) {
        if (activity == null) {
            return;
        }
        try {
            MapScriptable data = new MapScriptable();
            data.put(OPERATE_NAME, OPERATE_NAME_ON_EVENT);
            data.put(OPERATE_PARAM, params);
            AppFactory.instance().triggerEvent(
                    activity, APPFACTORY_DATA_ANALYTICS_EVENT, data);
        } catch (Exception e) {
            e.printStackTrace();
            Ln.e(e);
        }
    }

    public static void triggerEvent(Context context, String eventName, String key, String value) {
        // Wraps one key-value pair in a new map; the null-context check happens in the overload it
        // calls.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put(key, value);
        triggerEvent(context, eventName, paramMap);
    }

    /**
     * 点击S-search查课
     */
    public static void eventXGoSearch(Context context) {
        triggerEvent(context, "edu_mobileLearningPlatform_learning_openSearch_click");
    }

    /**
     * 点击发现课程
     */
    public static void eventXFindCourse() {
        // No context parameter here; the application context from AppContextUtils is used.
        triggerEvent(AppContextUtils.getContext(), "edu_mobileLearningPlatform_learning_discoveryCourse_click");
    }

    /**
     * 点击学习中心
     */
    public static void eventXStudyCenter() {
        triggerEvent(AppContextUtils.getContext(), "edu_mobileLearningPlatform_learning_learningCenter_click");
    }

    /**
     * 点击登录页取消按钮
     *
     * @param isLogin true上报login，false上报cancel
     */
    public static void eventXLogin(Context context, boolean isLogin) {
        // isLogin true sends result=login, false sends result=cancel, under the cancel-login event
        // with onEventValue.
        triggerEvent(context,
                "edu_mobileLearningPlatform_learning_cancelLogin_click",
                "result", isLogin ? "login" : "cancel");
    }
}
