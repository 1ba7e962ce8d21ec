/*
 * Reports course-detail-page user actions as analytics events. Each method packs its arguments
 * into a fresh string map and passes it, with an event name, to
 * BaseAnalyticsUtil.triggerAnalyticsEvent. The first three methods use fixed event names. The rest
 * build names from the domain, product and page constants plus an action word and an operation,
 * joined by underscores. The methods share no mutable state and can be called in any order. String
 * arguments are stored as given, so a null id or title becomes a null map value.
 */
package com.nd.hy.android.platform.course.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Elearning移动课程详情埋点工具
 */

public class CourseMobileLearningPlatformAnalyticsUtil {
    /** 领域 */
    private static final String DOMAIN_CODE = "edu";
    /** 板块 */
    private static final String PRODUCTION_CODE = "mobileLearningPlatform";
    /** 页面 */
    private static final String PAGE_CODE = "detailspage";
    /** 操作 */
    private static final String OPERATION_CLICK_CODE = "click";
    /** 操作 */
    private static final String OPERATION_LOAD_CODE = "load";

    /**
     * 简介点击埋点
     */
    public static void profileClick(String courseId, int index, String title) {
        // Map keys are the event's parameter names, and each call builds a new map, so no values
        // carry over between events.
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        // The tab index is sent as decimal text, so 2 becomes "2".
        map.put("index", String.valueOf(index));
        map.put("title",title);
        // A StringBuilder around a literal yields that literal unchanged, so this event name is
        // fixed rather than built from the constants.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder("edu_mobileclass_homepage_Viewtab_clickandslid").toString(), map);
    }
    /**
     * 开始学习按钮点击埋点
     */
    public static void playClick(String courseId,String title, String resourceId,String resourceName ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        map.put("resource_id", resourceId);
        map.put("resource_name", resourceName);
        // This event name is fixed and is not built from the domain, product and page constants
        // like the later methods.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder("edu_mobileclass_homepage_startele_click").toString(), map);
    }

    /**
     * 未完成学习退出埋点
     */
    public static void outPageAnyway(String courseId,String title, int progress,float sumTime ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        // Progress is sent as decimal text, so 40 becomes "40".
        map.put("progress_status", String.valueOf(progress));
        // A float becomes Java float text, so 12.5f becomes "12.5" and 3f becomes "3.0".
        map.put("effective_time", String.valueOf(sumTime));
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder("edu_mobileclass_homepage_outpage_anyway").toString(), map);
    }

    /**
     * 全屏播放点击埋点
     */
    public static void fullScreenPlayClick(String courseId,String title, String resourceId,String resourceName ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        map.put("resource_id", resourceId);
        map.put("resource_name", resourceName);
        // Builds edu_mobileLearningPlatform_detailspage_fullScreenPlay_click from the constants,
        // the action word and the click operation.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder(DOMAIN_CODE).append("_").append(PRODUCTION_CODE)
                .append("_").append(PAGE_CODE).append("_").append("fullScreenPlay").append("_").append(OPERATION_CLICK_CODE).toString(), map);
    }

    /**
     * 笔记点击埋点
     */
    public static void noteClick(String courseId,String title, String resourceId,String resourceName ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        map.put("resource_id", resourceId);
        map.put("resource_name", resourceName);
        // The event name resolves to edu_mobileLearningPlatform_detailspage_note_click.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder(DOMAIN_CODE).append("_").append(PRODUCTION_CODE)
                .append("_").append(PAGE_CODE).append("_").append("note").append("_").append(OPERATION_CLICK_CODE).toString(), map);
    }
    /**
     * 反馈点击埋点
     */
    public static void feedbackClick(String courseId,String title, String resourceId,String resourceName ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        map.put("resource_id", resourceId);
        map.put("resource_name", resourceName);
        // The event name resolves to edu_mobileLearningPlatform_detailspage_feedback_click.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder(DOMAIN_CODE).append("_").append(PRODUCTION_CODE)
                .append("_").append(PAGE_CODE).append("_").append("feedback").append("_").append(OPERATION_CLICK_CODE).toString(), map);
    }
    /**
     * 设置埋点
     */
    public static void settingClick(String courseId,String title, String resourceId,String resourceName ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        map.put("resource_id", resourceId);
        map.put("resource_name", resourceName);
        // The event name resolves to edu_mobileLearningPlatform_detailspage_setting_click.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder(DOMAIN_CODE).append("_").append(PRODUCTION_CODE)
                .append("_").append(PAGE_CODE).append("_").append("setting").append("_").append(OPERATION_CLICK_CODE).toString(), map);
    }

    /**
     * 切换埋点
     */
    public static void switchClick(String courseId,String title, String resourceId,String resourceName ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        map.put("resource_id", resourceId);
        map.put("resource_name", resourceName);
        // The event name resolves to edu_mobileLearningPlatform_detailspage_switch_click.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder(DOMAIN_CODE).append("_").append(PRODUCTION_CODE)
                .append("_").append(PAGE_CODE).append("_").append("switch").append("_").append(OPERATION_CLICK_CODE).toString(), map);
    }

    /**
     * 更多点击埋点
     */
    public static void moreClick(String courseId,String title) {
        // Only the course id and title are sent, because this event involves no resource.
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        // The event name resolves to edu_mobileLearningPlatform_detailspage_more_click.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder(DOMAIN_CODE).append("_").append(PRODUCTION_CODE)
                .append("_").append(PAGE_CODE).append("_").append("more").append("_").append(OPERATION_CLICK_CODE).toString(), map);
    }
    /**
     * 更多内容每个item点击埋点
     */
    public static void menuItemClick(String courseId,String title, String itemName) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        // The chosen menu entry's name is sent alongside the course id and title.
        map.put("item_name", itemName);
        // Produces edu_mobileLearningPlatform_detailspage_menu_click, which is distinct from the
        // more event, so opening the menu and picking an entry give separate event names.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder(DOMAIN_CODE).append("_").append(PRODUCTION_CODE)
                .append("_").append(PAGE_CODE).append("_").append("menu").append("_").append(OPERATION_CLICK_CODE).toString(), map);
    }

    /**
     * 甩屏至电视载入成功埋点
     */
    public static void screenProjectionLoad(String courseId,String title, String resourceId,String resourceName ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        map.put("resource_id", resourceId);
        map.put("resource_name", resourceName);
        // Uses the load operation instead of click, giving
        // edu_mobileLearningPlatform_detailspage_screenProjection_load.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder(DOMAIN_CODE).append("_").append(PRODUCTION_CODE)
                .append("_").append(PAGE_CODE).append("_").append("screenProjection").append("_").append(OPERATION_LOAD_CODE).toString(), map);
    }

    /**
     * 退出甩屏埋点
     */
    public static void exitTheScreenClick(String courseId,String title, String resourceId,String resourceName ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_id", courseId);
        map.put("title", title);
        map.put("resource_id", resourceId);
        map.put("resource_name", resourceName);
        // The event name resolves to edu_mobileLearningPlatform_detailspage_exitTheScreen_click.
        BaseAnalyticsUtil.triggerAnalyticsEvent(new StringBuilder(DOMAIN_CODE).append("_").append(PRODUCTION_CODE)
                .append("_").append(PAGE_CODE).append("_").append("exitTheScreen").append("_").append(OPERATION_CLICK_CODE).toString(), map);
    }
}
