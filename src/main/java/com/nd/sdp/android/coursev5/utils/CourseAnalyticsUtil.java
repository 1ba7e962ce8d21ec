/*
 * Reports course-detail and study-page analytics events; each method builds a new map with
 * course_id plus any extra keys and passes it under a fixed event name to
 * BaseAnalyticsUtil.triggerAnalyticsEvent.
 */
package com.nd.sdp.android.coursev5.utils;

import com.nd.sdp.android.coursev5.data.utils.BaseAnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

public class CourseAnalyticsUtil {
    // 课程ID
    private static final String COURSE_ID = "course_id";

    // 进入课程详情页面
    public static void courseEnterDetail(String courseId) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        // A fresh map is built on every call, so no state is shared between events.
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_load", mapValues);
    }

    // 开始学习按钮点击
    public static void courseDetailStartLearning(String courseId) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_startLearning", mapValues);
    }

    // 封面大图视频点击
    public static void courseDetailClickCoverVideo(String courseId) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_clickCoverVideo", mapValues);
    }

    // 收藏
    public static void courseDetailCollection(String courseId) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_collection", mapValues);
    }

    // 切换tab页
    public static void courseDetailClickTab(String courseId, String tabName) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        // The tab name goes under tab_name alongside the course id.
        mapValues.put("tab_name", tabName);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_clickTab", mapValues);
    }

    // 退出学习
    public static void courseDetailExitStudy(String courseId) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_exitStudy", mapValues);
    }

    // 切换课程处
    public static void courseDetailClickCatalog(String courseId, String nodeName) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        // The event name here is course_detail_clickDirection, not one matching the method name,
        // and the chosen node name goes under node_name.
        mapValues.put("node_name", nodeName);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_clickDirection", mapValues);
    }

    // 打开具体学习活动
    public static void courseDetailToStudyPage(String courseId, String nodeId) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        mapValues.put("node_id", nodeId);
        // The same node id is sent under both node_id and activity_id, so the two keys always hold
        // equal values for this event.
        mapValues.put("activity_id", nodeId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_toStudyPage", mapValues);
    }

    /**
     * Reports a tools click on the course detail page, carrying only the course id.
     */
    public static void courseDetailClickTools(String courseId) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_clickTools", mapValues);
    }

    // 课程分享
    public static void courseDetailClickShare(String courseId) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_clickShare", mapValues);
    }

    // 点击报名
    public static void courseDetailSignUp(String courseId) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        // The event name is sent exactly as written here; changing its spelling changes which
        // event the analytics side receives.
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_detail_singup", mapValues);
    }

    // 课程学习页面点击工具
    public static void courseStudyPageClickTools(String courseId, String activityId, String toolName) {
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put(COURSE_ID, courseId);
        mapValues.put("activity_id", activityId);
        // The study-page tools event carries activity_id and tool_name as well as the course id.
        mapValues.put("tool_name", toolName);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_studyPage_clickTools", mapValues);
    }
}
