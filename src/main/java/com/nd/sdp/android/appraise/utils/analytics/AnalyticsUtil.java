/*
 * Sends analytics events through the app factory's event trigger. The public overloads fill in the
 * application context and pick the operation: a null map sends onEvent with no map, and any
 * non-null map sends onEventValue with it. The private method packs the operation name, event id
 * and map into one scriptable map and triggers the shared analytics event with it.
 */
package com.nd.sdp.android.appraise.utils.analytics;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;

public class AnalyticsUtil {

    private static final String TAG = "AnalyticsUtil";

    /**
     * Used as both key and value of the entry put into an empty map, so onEventValue never carries
     * an empty map.
     */
    private static final String INTERNAL_PLACE_HOLDER = "___";

    /**
     * 数据统计
     *
     * @param eventId 事件logId
     */
    public static void analyticsEvent(String eventId) {
        analyticsEvent(eventId, null);
    }

    /**
     * 数据统计
     *
     * @param eventId 事件logId
     * @param params  参数
     */
    public static void analyticsEvent(String eventId, Map<String, String> params) {
        analyticsEvent(AppContextUtils.getContext(), eventId, params);
    }

    /**
     * 数据统计
     *
     * @param mContext 事件context
     * @param eventId  事件logId
     * @param params   参数
     */
    public static void analyticsEvent(Context mContext, String eventId, Map<String, String> params) {
        if (params == null) {
            analyticsEvent(mContext, AnalyticsConstant.ON_EVENT, eventId, null);
        } else {
            //onEventValue下Map为空时补充占位参数
            if (params.isEmpty()) {
                // This writes into the caller's own map, so the caller sees the placeholder entry
                // after the call returns.
                params.put(INTERNAL_PLACE_HOLDER, INTERNAL_PLACE_HOLDER);
                Log.i(TAG, "analyticsEvent :: onEventValue下Map为空，默认占位参数补充");
            }
            analyticsEvent(mContext, AnalyticsConstant.ON_EVENT_VALUE, eventId, params);
        }
    }

    private static void analyticsEvent(Context mContext, String onEventName, String eventId, Map<String, String> params) {
        // Any exception here, including one from a null context, is logged as a warning and the
        // event is dropped, so analytics failures never reach the caller.
        try {
            MapScriptable param = new MapScriptable();
            param.put(AnalyticsConstant.OPERATE_NAME, onEventName);
            param.put(AnalyticsConstant.OPERATE_PARAM, eventId);
            if (params != null) {
                param.put(AnalyticsConstant.OPERATE_PARAM_MAP, params);
            }
            AppFactory.instance().triggerEvent(mContext.getApplicationContext(),AnalyticsConstant.APPFACTORY_DATA_ANALYTICS_EVENT, param);
            Log.i(TAG, "analyticsEvent :: onEventName-->" + onEventName + " , eventId-->" + eventId);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

}
