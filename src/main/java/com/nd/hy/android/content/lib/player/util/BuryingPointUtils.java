/*
 * Sends analytics events to the app factory. Every overload ends in the map-based triggerEvent,
 * which wraps the event name and any values in a MapScriptable and fires the data-analytics event.
 * The two detail helpers use the application context and send a single key/value pair.
 */
package com.nd.hy.android.content.lib.player.util;

import android.content.Context;

import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * App埋点工具类，如需增加传值，可叠加方法；
 */
public class BuryingPointUtils {

    /**
     * 触发自定义事件埋点的方法,Map集合，一般通过new HashMap先封装好value值再调用api。
     */
    public static void triggerEvent(Context context, String eventName, Map<String, String> eventValueMap) {
        // A null context drops the event without reporting anything.
        if (context == null) {
            return;
        }

        // Any exception thrown while building or dispatching the event is printed and logged, then
        // swallowed, so the caller never sees a tracking failure.
        try {
            MapScriptable<String, Object> eventMap = new MapScriptable<>();
            eventMap.put("operate_name", "onEventValue");
            eventMap.put("operate_param", eventName);

            // The value map is attached only when present; with a null map the event carries just
            // its name.
            if (null != eventValueMap) {
                eventMap.put("operate_param_map", eventValueMap);
            }

            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
            Ln.e(e);
        }
    }


    /**
     * 只触发事件标识
     */
    public static void triggerEvent(Context context, String eventName) {
        triggerEvent(context, eventName, null);
    }

    /**
     * 触发单个值的埋点方法
     */
    public static void triggerEvent(Context context, String eventName, String key, String value) {
        // Wraps one key/value pair in a new map; for example, key name and value Intro give
        // {name=Intro}.
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put(key, value);
        triggerEvent(context, eventName, valueMap);
    }


    /**
     * 如果此方法不满足需求，再往下扩写方法
     *
     * 点击下载
     *
     * @param name 名称
     */
    public static void detailDownload(String name) {
        triggerEvent(AppContextUtils.getContext(), "toc_mobile_compositionDetail_download", "name", name);
    }

    /**
     * 详情页面时长
     *
     * @param duration  时长
     */
    public static void detailDuration(long duration) {
        // The duration is sent under key time as its decimal string, so 1500 becomes "1500"; the
        // unit is whatever the caller passes.
        triggerEvent(AppContextUtils.getContext(), "toc_mobile_specialDetail_duration", "time", String.valueOf(duration));
    }

}
