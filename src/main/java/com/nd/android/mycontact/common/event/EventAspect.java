/*
 * Sends a data-analytics event through AppFactory, packing the trigger id and an optional value
 * into a scriptable map; a null context sends nothing.
 */
package com.nd.android.mycontact.common.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class EventAspect {
    
    private static Context mContext;
    
    public static void triggerEvent(Context context, String triggerId, String value) {
        if(context == null) {
            return;
        }
        
        MapScriptable<String, Object> appMap = new MapScriptable<String, Object>();
        appMap.put("operate_name", "onEvent");
        appMap.put("operate_param", triggerId);
        
        // An empty or null value leaves the value key out of the map entirely.
        if(!TextUtils.isEmpty(value)) {
            appMap.put("operate_param_map_value", value);
        }
        
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", appMap);
    }
}
