/*
 * Reports analytics events through AppFactory under one fixed event name, filling a MapScriptable
 * with operation name, parameter, optional map and optional value. The two triggerEvent overloads
 * send onEvent events whose parameter comes from a string resource and swallow any exception;
 * triggerAnalyticsEvent takes raw strings, sends any operation name and lets exceptions reach the
 * caller. The event helpers at the end pick string resources or build a map and call one of these.
 */
package com.nd.sdp.android.module.mutual.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.module.mutual.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

public class EleAnalyticsUtils {

    private static final String APPFACTORY_DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    private static final String OPERATE_NAME_ON_EVENT_VALUE = "onEventValue";
    private static final String OPERATE_PARAM_MAP_VALUE = "operate_param_map_value";
    private static final String OPERATE_PARAM_MAP = "operate_param_map";
    private static final String OPERATE_PARAM = "operate_param";
    private static final String OPERATE_NAME = "operate_name";
    private static final String OPERATE_NAME_ON_EVENT = "onEvent";
    static String Tag = "umengAnalytis";


    /**
     * A valuesID of -1 means no value; any other id is resolved with getString, and an id that
     * does not resolve throws inside the try and drops the whole event.
     */
    public static void triggerEvent(Context context, int paramsID, int valuesID) {
        if (context == null) {
            return;
        }
        try {
            MapScriptable data = new MapScriptable();
            data.put(OPERATE_NAME, OPERATE_NAME_ON_EVENT);
            data.put(OPERATE_PARAM, context.getString(paramsID));
            if (-1 != valuesID) {
                data.put(OPERATE_PARAM_MAP_VALUE, context.getString(valuesID));
            }
            AppFactory.instance().triggerEvent(
                    context, APPFACTORY_DATA_ANALYTICS_EVENT, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void triggerEvent(Context context, int paramsID, String valuesID) {
        if (context == null) {
            return;
        }
        try {
            MapScriptable data = new MapScriptable();
            data.put(OPERATE_NAME, OPERATE_NAME_ON_EVENT);
            data.put(OPERATE_PARAM, context.getString(paramsID));
            // A null or empty value leaves the value key out, so only the operation name and
            // resolved parameter are sent.
            if (!TextUtils.isEmpty(valuesID)) {
                data.put(OPERATE_PARAM_MAP_VALUE, valuesID);
            }
            AppFactory.instance().triggerEvent(
                    context, APPFACTORY_DATA_ANALYTICS_EVENT, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 云图事件上报
     *
     * @param context
     * @param operateName
     * @param operateParams
     * @param paramsMap
     */
    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParams, Map<String, String> paramsMap, String valuesKey) {
        // The context is used without a null check, and nothing here catches exceptions from
        // building or sending the event.
        MapScriptable data = new MapScriptable();
        data.put(OPERATE_NAME, operateName);
        data.put(OPERATE_PARAM, operateParams);
        // Null or empty maps and an empty valuesKey are left out of the payload instead of being
        // sent empty.
        if (paramsMap != null && !paramsMap.isEmpty()) {
            data.put(OPERATE_PARAM_MAP, paramsMap);
        }
        if (!TextUtils.isEmpty(valuesKey)) {
            data.put(OPERATE_PARAM_MAP_VALUE, valuesKey);
        }
        AppFactory.instance().triggerEvent(context, APPFACTORY_DATA_ANALYTICS_EVENT, data);
    }

    /**
     * 带值得云图事件上报
     *
     * @param context
     * @param operateParams
     * @param paramsMap
     */
    public static void triggerAnalyticsOnEventValue(Context context, String operateParams, Map<String, String> paramsMap, String valuesKey) {
        triggerAnalyticsEvent(context, OPERATE_NAME_ON_EVENT_VALUE, operateParams, paramsMap, valuesKey);
    }

    public static void triggerAnalyticsOnEventValue(String operateParams, Map<String, String> paramsMap) {
        // Passes an empty valuesKey, so events from this overload never carry the value key.
        triggerAnalyticsOnEventValue(AppContextUtil.getContext(), operateParams, paramsMap, "");
    }

    /**
     * 嗨学点击首页的Tab个数：
     * 嗨学首页
     *
     * @param activity Context
     */
    public static void eventTabHome(Context activity) {
        // Both arguments are resource ids, so the int overload resolves parameter and value text.
        triggerEvent(activity, R.string.ele_analytic_tab_home, R.string.ele_analytic_tab_home_name);
    }

    /**
     * 嗨学点击首页的频道个数
     *
     * @param activity Context
     */
    public static void eventRecommend(Context activity) {
        triggerEvent(activity, R.string.ele_analytic_recommend_id, R.string.ele_analytic_recommend_name);
    }


    /**
     * “推荐”-“Tab1/Tab2”
     * @param activity Context
     * @param tagHdId tag的id
     */
    public static void eventRecommendTab(Context activity, String tagHdId) {
        // The tag id itself is sent as the value, so it is skipped when empty.
        triggerEvent(activity, R.string.ele_analytic_studyall_channel_id, tagHdId);
    }

    /**
     * 学习top
     * @param activity Context
     */
    public static void eventHomeStudySearch(Context activity) {
        triggerEvent(activity, R.string.ele_analytic_studytab_search_id, R.string.ele_analytic_studytab_search_name);
    }


    /**
     * 嗨学点击全部学习的时候
     *
     * @param activity Context
     */
    public static void eventShowAllStudyFragment(Context activity) {
        // A null literal cannot be an int, so this resolves to the String overload, where
        // TextUtils.isEmpty(null) is true and no value is sent.
        triggerEvent(activity, R.string.ele_analytic_study_all, null);
    }

    /**
     * 嗨学点击我的学习的时候
     *
     * @param activity Context
     */
    public static void eventShowMyStudyFragment(Context activity) {
        triggerEvent(activity, R.string.ele_analytic_study_my, null);
    }

    /**
     * Tab切换事件上报
     */
    public static void eventTaSwitch(String type, String name) {
        // Sends onEventValue with type and name in the map; the parameter is the tab-switch string
        // resolved through the application context.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("name", name);
        triggerAnalyticsOnEventValue(AppContextUtil.getContext().getString(R.string.ele_analytic_tab_switch), paramsMap);

    }
}
