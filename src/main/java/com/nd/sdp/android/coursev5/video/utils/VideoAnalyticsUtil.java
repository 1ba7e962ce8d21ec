/*
 * Sends course video player analytics events through BaseAnalyticsUtil.triggerAnalyticsEvent, one
 * static method per event name. Each method builds a new HashMap with the same entries, placing
 * courseId under both business_id and course_id, plus activity_id and resource_id. Four methods
 * (aspect, rate, quality, lan) also add the caller's value under value. The class keeps no state,
 * so calls can come in any order.
 */
package com.nd.sdp.android.coursev5.video.utils;

import com.nd.sdp.android.coursev5.data.utils.BaseAnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoAnalyticsUtil {
    /**
     * Payload keys shared by every event; business_id always carries the same id as course_id.
     */
    private static final String BUSINESS_ID = "business_id";
    private static final String COURSE_ID = "course_id";
    private static final String ACTIVITY_ID = "activity_id";
    private static final String RESOURCE_ID = "resource_id";
    /**
     * Key used only by the four methods that also take a value argument.
     */
    private static final String VALUE = "value";

    /**
     * Fires course_act_video_load; HashMap accepts null values, so a null id is stored as a null
     * entry rather than failing here.
     */
    public static void courseVideoLoad(String courseId, String activityId, String resourceId) {
        // A new map on each call, so one event's payload is never shared with another.
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        // The event name string is the only thing that sets this event apart from the other
        // value-less ones; the payload keys are identical.
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_load", data);
    }

    /**
     * Fires course_act_video_exit with the same four-key payload as the load event.
     */
    public static void courseVideoExit(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_exit", data);
    }

    /**
     * Fires course_act_video_play; only the event name differs from the load event.
     */
    public static void courseVideoPlay(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_play", data);
    }

    /**
     * Fires course_act_video_setting with the four id entries and no value.
     */
    public static void courseVideoSetting(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_setting", data);
    }

    /**
     * Fires course_act_video_pause with the same payload shape as play.
     */
    public static void courseVideoPause(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_pause", data);
    }

    /**
     * Fires course_act_video_replay with the four id entries.
     */
    public static void courseVideoReplay(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_replay", data);
    }

    /**
     * Fires course_act_video_fullscreen with the four id entries.
     */
    public static void courseVideoFullscreen(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_fullscreen", data);
    }

    /**
     * Fires course_act_video_unlock; lock and unlock are separate methods with separate event
     * names.
     */
    public static void courseVideoUnlock(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_unlock", data);
    }

    /**
     * Fires course_act_video_lock with the same payload as unlock.
     */
    public static void courseVideoLock(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_lock", data);
    }

    /**
     * Fires course_act_video_minimize with the four id entries.
     */
    public static void courseVideoMinimize(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_minimize", data);
    }

    /**
     * Fires course_act_video_aspect with five entries: the four ids plus the value as given.
     */
    public static void courseVideoAspect(String courseId, String activityId, String resourceId, String value) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        // The value string is stored exactly as passed, and a null value is kept as a null entry.
        data.put(VALUE, value);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_aspect", data);
    }

    /**
     * Fires course_act_video_rate with the four ids plus value.
     */
    public static void courseVideoRate(String courseId, String activityId, String resourceId, String value) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        data.put(VALUE, value);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_rate", data);
    }

    /**
     * Fires course_act_video_quality with the four ids plus value.
     */
    public static void courseVideoQuality(String courseId, String activityId, String resourceId, String value) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        data.put(VALUE, value);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_quality", data);
    }

    /**
     * Fires course_act_video_lan with the four ids plus value.
     */
    public static void courseVideoLan(String courseId, String activityId, String resourceId, String value) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        data.put(VALUE, value);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_lan", data);
    }

    /**
     * Fires course_act_video_feedback with the four id entries and no value.
     */
    public static void courseVideoFeedback(String courseId, String activityId, String resourceId) {
        Map<String, String> data = new HashMap<>();
        data.put(BUSINESS_ID, courseId);
        data.put(COURSE_ID, courseId);
        data.put(ACTIVITY_ID, activityId);
        data.put(RESOURCE_ID, resourceId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("course_act_video_feedback", data);
    }
}
