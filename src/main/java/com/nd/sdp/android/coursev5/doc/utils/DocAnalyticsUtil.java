/*
 * Sends three document analytics events (load, exit and feedback) through
 * BaseAnalyticsUtil.triggerAnalyticsEvent. Each method builds a fresh map with the same four keys
 * and differs only in the event name it sends, so the methods share no state and can be called in
 * any order.
 */
package com.nd.sdp.android.coursev5.doc.utils;

import com.nd.sdp.android.coursev5.data.utils.BaseAnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理文档相关事件埋点
 *
 */
public class DocAnalyticsUtil {

    /**
     * Parameter keys used by every event here; each method puts all four, so the three events
     * always carry the same key set.
     */
    private static final String BUSINESS_ID = "business_id";
    private static final String COURSE_ID = "course_id";
    private static final String ACTIVITY_ID = "activity_id";
    private static final String RESOURCE_ID = "resource_id";

    /**
     * 课程文档初始化加载
     *
     * @param courseId
     * @param activityId
     * @param resourceId
     */
    public static void courseDocLoad(String courseId, String activityId, String resourceId) {
        Map<String, String> params = new HashMap<>();
        // The business id is filled with the course id, so a course id of "c1" puts "c1" under
        // both business_id and course_id; HashMap accepts null, so a null id is stored under both
        // keys as well.
        params.put(BUSINESS_ID, courseId);
        params.put(COURSE_ID, courseId);
        params.put(ACTIVITY_ID, activityId);
        params.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_doc_load", params);
    }

    /**
     * 课程文档退出
     *
     * @param courseId
     * @param activityId
     * @param resourceId
     */
    public static void courseDocExit(String courseId, String activityId, String resourceId) {
        Map<String, String> params = new HashMap<>();
        params.put(BUSINESS_ID, courseId);
        params.put(COURSE_ID, courseId);
        params.put(ACTIVITY_ID, activityId);
        params.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_doc_exit", params);
    }

    /**
     * 课程文档反馈
     *
     * @param courseId
     * @param activityId
     * @param resourceId
     */
    public static void courseDocFeedback(String courseId, String activityId, String resourceId) {
        Map<String, String> params = new HashMap<>();
        params.put(BUSINESS_ID, courseId);
        params.put(COURSE_ID, courseId);
        params.put(ACTIVITY_ID, activityId);
        params.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_doc_feedback", params);
    }
}
