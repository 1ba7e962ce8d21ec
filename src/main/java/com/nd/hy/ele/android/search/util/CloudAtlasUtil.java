/*
 * Sends analytics events whose ids come from string resources, through the same app factory event,
 * appfactory_data_analytics_event, with operate_name onEvent. The resource-id overloads resolve
 * ids with context.getString, and the named helpers each fire one fixed search-screen event: input
 * tap, cancel, record tap, clear and keyboard search.
 */
package com.nd.hy.ele.android.search.util;

import android.content.Context;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.android.search.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * xsearch埋点util
 */
public class CloudAtlasUtil {

    /**
     * 触发事件
     *
     * @param eventKeyResId 事件资源id
     * @param valueResId    事件属性参数资源id
     */
    public static void triggerEvent(Context context, int eventKeyResId, int valueResId) {

        if (context == null) return;
        try {
            //规划埋点发送监听事件
            MapScriptable params = new MapScriptable();
            String operate = "onEvent";//String | 动作名称(选填)
            params.put("operate_name", operate);//要规划发送的事件
            params.put("operate_param", context.getString(eventKeyResId));//要规划发送的事件
            // -1 marks that no value resource was given; any other id is resolved and sent under
            // operate_param_map_value as a single string, not as a map.
            if (valueResId != -1) {
                params.put("operate_param_map_value", context.getString(valueResId));//要规划发送的事件
            }
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", params);//使用规划事件接口发送事件

        } catch (Exception e) {
            // An unknown resource id makes getString throw; that is caught here along with any
            // dispatch error, so the event is simply dropped.
            e.printStackTrace();
            Ln.e(e);
        }
    }

    /**
     * Variant for an event id already in hand: it sends operate_param with no value entry.
     */
    public static void triggerEvent(Context context, String eventKey) {
        if (context == null) return;
        try {
            //规划埋点发送监听事件
            MapScriptable params = new MapScriptable();
            String operate = "onEvent";//String | 动作名称(选填)
            params.put("operate_name", operate);//要规划发送的事件
            params.put("operate_param", eventKey);//要规划发送的事件
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", params);//使用规划事件接口发送事件

        } catch (Exception e) {
            e.printStackTrace();
            Ln.e(e);
        }
    }

    public static void triggerEvent(Context context, int eventKeyResId) {
        // Delegates with -1 so no value resource is looked up.
        triggerEvent(context, eventKeyResId, -1);

    }

    /**
     * 点击搜索输入框
     */
    public static void eventSearchInput(Context context) {
        triggerEvent(context, R.string.ele_sear_input);

    }

    /**
     * 点击取消
     */
    public static void eventSearchCancel(Context context) {
        triggerEvent(context, R.string.ele_sear_cancel);
    }

    /**
     * 点击搜索列表记录
     *
     */
    public static void eventSearchRecord(Context context) {
        triggerEvent(context, R.string.ele_sear_record);
    }

    /**
     * 点击搜索记录清空
     */
    public static void eventSearchClear(Context context) {
        triggerEvent(context, R.string.ele_sear_clear);
    }

    /**
     * 点击键盘搜索
     */
    public static void eventSearchConfirm(Context context) {
        triggerEvent(context, R.string.ele_sear_sear);
    }

}
