/*
 * Builds analytics events and sends them through the app factory's event trigger as
 * "appfactory_data_analytics_event". Each event carries "onEventValue" as the operate name, the
 * event name, a parameter map and an integer value. Page events are named from the activity class
 * or a given string. A missing or empty parameter map is replaced by one holding the current time,
 * and a missing value by 0.
 */
package com.nd.pbl.pblcomponent.base;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.star.starmodule.dao.StarParam;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 操作分析
 *
 */
public class DataAnalytics {
    private final String pageName;

    public DataAnalytics(Activity activity) {
        // Example: MainHomeActivity becomes MainHome, then Main_Home, then MAIN_HOME. Underscores
        // go only between a non-uppercase character and an uppercase one, so URLView gives
        // URLVIEW.
        pageName = activity.getClass().getSimpleName().replace("Activity", "").replaceAll("([^A-Z])([A-Z])", "$1_$2").toUpperCase(Locale.ENGLISH);
    }

    public DataAnalytics(String page) {
        pageName = page.toUpperCase(Locale.ENGLISH);
    }

    private void sendEvent(String name, Map<String, Object> param, Integer value) {
        Context mContext = AppFactory.instance().getIApfApplication().getApplicationContext();
        // Without an application context nothing is sent.
        if(mContext != null){
            final MapScriptable<String, Object> map = new MapScriptable<String, Object>();
            map.put("operate_name", "onEventValue");
            map.put("operate_param", name);
            // An empty or null map is replaced so the event always carries at least a time entry.
            if (param == null || param.isEmpty()) {
                long time = System.currentTimeMillis();
                param = new HashMap<String, Object>();
                param.put("time", time);
            }
            if (value == null) {
                value = 0;
            }
            map.put("operate_param_map", param);
            map.put("operate_param_value", value);
            AppFactory.instance().getIApfEvent().triggerEvent(mContext, "appfactory_data_analytics_event", map);
        }
    }

    public void sendSimpleEvent(String name) {
        sendEvent(name, null, null);
    }

    public void sendEventWithParam(String name, String paramName, String paramVal) {
        sendEvent(name, new StarParam(paramName, paramVal), null);
    }

    public void sendPageOpenEvent() {
        sendEvent(pageName, null, null);
    }

    public void sendPageTimeEvent(int time) {
        // Only 1 to 3,599,999 ms is sent; zero, negative values and durations of an hour or more
        // are dropped.
        if (time > 0 && time < 1000 * 60 * 60) {
            sendEvent(pageName + "_TIME", null, time);
        }
    }

    public void sendLinkOpenEvent(String name, String paramVal, String paramVal1) {
        // The StarParam holding name and link is used as the parameter map.
        sendEvent(name, new StarParam("name", paramVal,"link",paramVal1), null);
    }

    public void sendLinkOpenEvent(String paramVal, String paramVal1) {
        // Same payload as the three-argument form, named after this page with a _LINK suffix.
        sendEvent(pageName + "_LINK", new StarParam("name", paramVal,"link",paramVal1), null);
    }

    public void sendButtonClickEvent(String paramVal, String paramVal1) {
        // Uses the same name/link payload, named with a _BUTTON suffix.
        sendEvent(pageName + "_BUTTON", new StarParam("name", paramVal,"link",paramVal1), null);
    }
}
