/*
 * Sends a single analytics event to AppFactory under "appfactory_data_analytics_event". The two
 * short overloads fill in "onEvent" as the operation name, and an empty value when none is given.
 * A null context returns silently, and any exception from building or firing the event is logged
 * as a warning.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 数据采集 AOP代理切面类
 */
public class EventStatistics {

    public static void triggerEvent(Context context, String eventID) {
        // Passing the empty string means no "operate_param_map_value" key is added, because the
        // four-argument method skips empty values.
        triggerEvent(context, "onEvent", eventID, "");
    }

    public static void triggerEvent(Context context, String eventID, String action) {
        triggerEvent(context, "onEvent", eventID, action);
    }

    /**
     * 触发数据采集
     *
     * @param context            Context
     * @param operate_name       事件名称
     * @param operate_param      事件id
     * @param operate_param_value 事件内容
     */
    public static void triggerEvent(Context context, String operate_name, String operate_param, String operate_param_value) {
        if (context == null) {
            return;
        }
        try {
            MapScriptable map = new MapScriptable();
            map.put("operate_name", operate_name);
            map.put("operate_param", operate_param);
            // Both null and "" are skipped, so the key is present only when there is real content.
            if (!TextUtils.isEmpty(operate_param_value)) {
                map.put("operate_param_map_value", operate_param_value);
            }

            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", map);
        } catch (Exception ex) {
            Logger.w("EventStatistics", ex.getMessage());
        }

    }

}
