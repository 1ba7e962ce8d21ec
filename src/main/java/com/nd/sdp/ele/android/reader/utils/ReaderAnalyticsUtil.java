/*
 * Sends reader analytics events for opening a document, jumping to a page, turning a page and
 * closing it. Each method fills a raw HashMap with the current time in milliseconds under op_time
 * and the resource id under object_id. It then passes the event name, "e101_document_" plus a
 * suffix, to BaseAnalyticsUtil's map overload. Because the map is raw, the time is stored as a
 * Long and page numbers as boxed Integers.
 */
package com.nd.sdp.ele.android.reader.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 阅读器数据分析工具类
 *
 */
public class ReaderAnalyticsUtil {

    // 参数：操作时间
    private static final String EVENT_PARAM_OP_TIME        = "op_time";
    // 参数：资源ID
    private static final String EVENT_PARAM_OBJECT_ID      = "object_id";
    // 阅读器事件前缀
    private static final String EVENT_PREFIX               = "e101_document_";

    /**
     * 阅读器数据分析打开文档事件
     *
     * @param context
     * @param objectId 资源ID
     */
    public static void documentStart (Context context, String objectId) {
        Map param = new HashMap<>();
        param.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        param.put(EVENT_PARAM_OBJECT_ID, objectId);

        // For example, the map overload sends "onEventValue" as operate_name,
        // "e101_document_start" as operate_param and this map as operate_param_map in one
        // "appfactory_data_analytics_event" call, and any exception from that call is swallowed.
        BaseAnalyticsUtil.triggerAnalyticsEvent(context, EVENT_PREFIX + "start", param);
    }

    /**
     * 阅读器数据分析跳转到指定页事件
     *
     * @param context
     * @param objectId   资源ID
     * @param prePage    当前页
     * @param toPage     目标页
     */
    public static void documentSkip(Context context, String objectId, int prePage, int toPage) {
        Map param = new HashMap<>();
        param.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        param.put(EVENT_PARAM_OBJECT_ID, objectId);
        // The page numbers are stored exactly as the caller gives them.
        param.put("current_page", prePage);
        param.put("target_page", toPage);

        BaseAnalyticsUtil.triggerAnalyticsEvent(context, EVENT_PREFIX + "skip", param);
    }

    /**
     * 阅读器数据分析事件-页面切换
     *
     * @param context
     * @param objectId 资源ID
     */
    public static void documentPage(Context context, String objectId) {
        Map param = new HashMap<>();
        param.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        param.put(EVENT_PARAM_OBJECT_ID, objectId);

        BaseAnalyticsUtil.triggerAnalyticsEvent(context, EVENT_PREFIX + "page", param);
    }

    /**
     * 阅读器数据分析事件-关闭文档
     *
     * @param context
     * @param objectId 资源ID
     */
    public static void documentClosed(Context context, String objectId) {
        Map param = new HashMap<>();
        param.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        param.put(EVENT_PARAM_OBJECT_ID, objectId);

        BaseAnalyticsUtil.triggerAnalyticsEvent(context, EVENT_PREFIX + "closed", param);
    }
}
