/*
 * Packs analytics events into a MapScriptable and fires them through AppFactory under the event
 * name "appfactory_data_analytics_event". Every method sets "operate_name" and "operate_param"
 * first, adds optional extra keys only when they have content, and then triggers the event. Any
 * exception thrown while building or sending is logged as a warning and swallowed, so callers
 * never see a failure.
 */
package com.nd.ent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

@Deprecated
public class EntMobclickAgentUtil {
    private static final String TAG = "MobclickAgentUtil";

    /**
     * Sends a caller-chosen operate name with any parameter object, so no operate name is fixed
     * here.
     */
    public static void sentDataAnalyticsEvent(Context context, String operateName, Object operateParam) {
        try {
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("operate_name", operateName);
            mapScriptable.put("operate_param", operateParam);

            // The context is passed on as given, not converted to its application context.
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event",
                    mapScriptable);
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }

    /**
     * The operate name is fixed to "onEvent", the event id becomes "operate_param" and the label
     * is added as an extra value.
     */
    public static void triggerEvent(Context context,
                                    String eventId, String label) {
        triggerEvent(context, "onEvent", eventId, label);
    }

    private static void triggerEvent(Context context,
                                     String enentName, String eventId,
                                     String eventObject) {
        try {
            // With a null context nothing is sent and no warning is logged.
            if (context != null) {
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("operate_name", enentName);
                mapScriptable.put("operate_param", eventId);
                // A null or empty label leaves the "operate_param_map_value" key out of the map
                // entirely.
                if (!TextUtils.isEmpty(eventObject)) {
                    mapScriptable.put("operate_param_map_value", eventObject);
                }

                // Passes the application context rather than the caller's context.
                AppFactory.instance().triggerEvent(context.getApplicationContext(),
                        "appfactory_data_analytics_event",
                        mapScriptable);
            }
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }

    /**
     * Has no origin, so "operate_param_value" is never added.
     */
    public static void triggerEventValue(Context context, String idOrLabel, Map<String, String> maps) {
        triggerEventValue(context, idOrLabel, maps, null);
    }

    /**
     * The operate name is fixed to "onEventValue"; the map is added only when non-null and the
     * origin only when non-empty.
     */
    public static void triggerEventValue(Context context, String idOrLabel, Map<String, String> maps,
                                         String origin) {
        try {
            if (context != null) {
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("operate_name", "onEventValue");
                mapScriptable.put("operate_param", idOrLabel);
                if (maps != null) {
                    mapScriptable.put("operate_param_map", maps);
                }
                if (!TextUtils.isEmpty(origin)) {
                    mapScriptable.put("operate_param_value", origin);
                }
                AppFactory.instance().triggerEvent(context.getApplicationContext(),
                        "appfactory_data_analytics_event",
                        mapScriptable);
            }
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }
}
