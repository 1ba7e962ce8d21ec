/*
 * Builds analytics events for the QR code module and fires each one through AppFactory under the
 * single event name DATA_ANALYTICS_EVENT. Every method packs an operation name, a parameter and an
 * optional string, map or count into a MapScriptable keyed by the OPERATE_* constants. ON_EVENT
 * marks a plain report and ON_EVENT_VALUE an accumulated one. Every method returns without sending
 * anything when the context is null.
 */
package com.nd.qrcode.analyze;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * Umeng统计类
 */
public final class UmengAnalyzer {
    private static final String TAG = "UmengAnalyzer";

    /**
     * Operation name strings; the four-argument triggerEvent accepts any operation name, while the
     * other overloads fix it to ON_EVENT or ON_EVENT_VALUE.
     */
    public static final String ONEVENT = "onevent";
    public static final String ONEVENTVALUE = "oneventvalue";
    public static final String OPENACTIVITY = "openactivitydurationtrack";
    public static final String ONKILLPROCESS = "onKillProcess";
    public static final String ONPAUSE = "onpause";
    public static final String ONRESUME = "onresume";
    public static final String ONPAGESTART = "onpagestart";
    public static final String ONPAGEEND = "onpageend";

    public static final String SUB_EVENT_ID = "subEventId"; // 第三方应用的Umeng Event

    public static final String ON_EVENT = "onEvent"; // 直接上报的onEvent
    public static final String ON_EVENT_VALUE = "onEventValue"; // 累加的onEventValue

    public static final String METHOD_DATA_ANALYTICS = "dealWithDataAnalyticsEvent";

    /**
     * Event name and payload keys that the trigger methods below write into the MapScriptable.
     */
    public static final String DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    public static final String OPERATE_NAME = "operate_name";
    public static final String OPERATE_PARAM = "operate_param";
    public static final String OPERATE_PARAM_MAP_VALUE = "operate_param_map_value";
    public static final String OPERATE_PARAM_MAP = "operate_param_map";
    public static final String OPERATE_PARAM_VALUE = "operate_param_value";

    /**
     * Shortcut that reports a plain ON_EVENT carrying an optional string value.
     */
    public static final void triggerEvent(Context context,
                                          String operateParam,
                                          String operateParamMapValue) {
        triggerEvent(context,
                ON_EVENT,
                operateParam,
                operateParamMapValue);
    }

    public static final void triggerEvent(Context context,
                                          String operateName,
                                          String operateParam,
                                          String operateParamMapValue) {
        // A null context ends the call with no event sent.
        if (context == null) {
            return;
        }

        MapScriptable dataAnalyticsEvent = new MapScriptable();
        dataAnalyticsEvent.put(OPERATE_NAME, operateName);
        dataAnalyticsEvent.put(OPERATE_PARAM, operateParam);
        // An empty or null value is left out of the payload. For example, triggerEvent(ctx, "p",
        // "") sends only operate_name = onEvent and operate_param = p.
        if (!TextUtils.isEmpty(operateParamMapValue)) {
            dataAnalyticsEvent.put(OPERATE_PARAM_MAP_VALUE, operateParamMapValue);
        }

        AppFactory.instance().triggerEvent(context,
                DATA_ANALYTICS_EVENT,
                dataAnalyticsEvent);
    }

    /**
     * Map form of the plain event. The map is stored under the same key as the string value.
     * Unlike the string overload, it is put into the payload even when null or empty.
     */
    public static final void triggerEvent(Context context,
                                          String operateParam,
                                          Map operateParamMapValue) {
        if (context == null) {
            return;
        }

        MapScriptable dataAnalyticsEvent = new MapScriptable();
        dataAnalyticsEvent.put(OPERATE_NAME, ON_EVENT);
        dataAnalyticsEvent.put(OPERATE_PARAM, operateParam);
        dataAnalyticsEvent.put(OPERATE_PARAM_MAP_VALUE, operateParamMapValue);

        AppFactory.instance().triggerEvent(context,
                DATA_ANALYTICS_EVENT,
                dataAnalyticsEvent);
    }

    /**
     * Accumulated event: the map goes under OPERATE_PARAM_MAP rather than the map-value key, and
     * no count is attached.
     */
    public static final void triggerEventValue(Context context,
                                               String operateParam,
                                               Map operateParamMap) {
        if (context == null) {
            return;
        }

        MapScriptable dataAnalyticsEvent = new MapScriptable();
        dataAnalyticsEvent.put(OPERATE_NAME, ON_EVENT_VALUE);
        dataAnalyticsEvent.put(OPERATE_PARAM, operateParam);
        dataAnalyticsEvent.put(OPERATE_PARAM_MAP, operateParamMap);

        AppFactory.instance().triggerEvent(context,
                DATA_ANALYTICS_EVENT,
                dataAnalyticsEvent);
    }

    /**
     * Same as the three-argument form, with the int count added under OPERATE_PARAM_VALUE.
     */
    public static final void triggerEventValue(Context context,
                                               String operateParam,
                                               Map operateParamMap,
                                               int operateParamValue) {
        if (context == null) {
            return;
        }

        MapScriptable dataAnalyticsEvent = new MapScriptable();
        dataAnalyticsEvent.put(OPERATE_NAME, ON_EVENT_VALUE);
        dataAnalyticsEvent.put(OPERATE_PARAM, operateParam);
        dataAnalyticsEvent.put(OPERATE_PARAM_MAP, operateParamMap);
        dataAnalyticsEvent.put(OPERATE_PARAM_VALUE, operateParamValue);

        AppFactory.instance().triggerEvent(context,
                DATA_ANALYTICS_EVENT,
                dataAnalyticsEvent);
    }
}
