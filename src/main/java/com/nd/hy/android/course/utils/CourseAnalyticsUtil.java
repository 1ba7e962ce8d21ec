/*
 * Static helpers that report course and video analytics events through
 * BaseAnalyticsUtil.triggerAnalyticsEvent, with one method for each user action. The ele2_course_*
 * methods send a fixed event name, either alone, with one string argument, or with an id/name map.
 * The methods after the 公共 marker build a map that holds op_time (the time of the call) and
 * object_id (a resource id), plus keys specific to the event. Their event names are built from
 * EVENT_PREFIX or EVENT_PREFIX_VIDEO, so changing a prefix renames every event built from it. No
 * state is kept between calls, and none of the methods depends on another being called first.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.platform.course.core.utils.BaseAnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程分析/统计
 */
public class CourseAnalyticsUtil {
    /**
     * 时间属性key
     */
    private static final String EVENT_PARAM_OP_TIME = "op_time";
    /**
     * 资源id key
     */
    private static final String EVENT_PARAM_OBJECT_ID = "object_id";
    /**
     * 课程事件前缀
     */
    private static final String EVENT_PREFIX = "e101_course_";
    /**
     * 视频事件前缀
     */
    private static final String EVENT_PREFIX_VIDEO = "e101_video_";

    /**
     * 炫耀课程
     */
    public static void ele2CourseShare() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_share");
    }

    /**
     * 收藏课程
     */
    public static void ele2CourseCollect() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_collect");
    }

    /**
     * 课程考核
     */
    public static void ele2CourseEvacheck() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_evacheck");
    }

    /**
     * 选修课程
     */
    public static void ele2CourseApply() {
        // CourseEnrollUtil calls this just before each enroll request it sends, so it counts
        // attempts, not successful enrollments.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_apply");
    }

    /**
     * 继续学习
     */
    public static void ele2CourseContinue() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_continue");
    }

    /**
     * 访问课程章节
     */
    public static void ele2CourseLdlist() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_ldlist");
    }

    /**
     * 切换到学习记录
     */
    public static void ele2CourseRecord(String tabName) {
        // tabName is passed unchanged as the second argument, so a null tab name reaches the
        // analytics helper as null.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_record", tabName);
    }

    /**
     * 课程播放
     */
    public static void ele2CoursePlay(String tabName) {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_play", tabName);
    }

    /**
     * 反馈给课程负责人
     */
    public static void ele2CourseFeedback() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_feedback");
    }

    /**
     * 打开资源缓存设置
     */
    public static void ele2CourseSet() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_set");
    }

    /**
     * 设置缓存
     */
    public static void ele2CourseSetItem(String cacheText) {
        // cacheText is passed unchanged, so the event records the displayed cache option text
        // rather than a numeric setting.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_setitem", cacheText);
    }

    /**
     * 去考试按钮
     */
    public static void ele2CourseToexam() {
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_toexam");
    }


    /**
     * 埋点，点击资源列表返回按钮
     */
    public static void ele2CourseVideoBack(String id, String name) {
        // This map is String-valued, unlike the Object-valued maps below; HashMap accepts null
        // values, so a null id or name is sent as a null entry.
        Map<String, String> map = new HashMap<>();
        map.put("id", id); // 课程ID
        map.put("name", name); // 课程名称
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_videoback", map);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////// 公共 ///////////////////////////////////////////////////////////////////////
    // 资源预览(进入课程前对资源预览)
    public static void ele2CoursePreview(String resId, String courseId) {
        // CourseEnrollUtil.buryingPoint calls this when an experience resource is opened; the
        // event name resolves to e101_course_resource_preview.
        Map<String, Object> map = new HashMap<>();
        // op_time is the epoch milliseconds when this helper runs, boxed as a Long, not when the
        // user action began.
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 时间戳
        map.put(EVENT_PARAM_OBJECT_ID, resId); // 资源ID
        map.put("course_id", courseId); // 课程ID
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "resource_preview", map);
    }

    // 开始课程(已报名,并满足学习条件)
    public static void ele2CourseStartCourse(String resId) {
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 时间戳
        map.put(EVENT_PARAM_OBJECT_ID, resId); // 资源ID
        // Resolves to e101_course_study_start; unlike the preview event it carries no course_id,
        // only the resource id.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "study_start", map);
    }

    // 继续课程(已报名)
    public static void ele2CourseContinueCourse(String resId) {
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 时间戳
        map.put(EVENT_PARAM_OBJECT_ID, resId); // 资源ID
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "study_continue", map);
    }

    // 切换下一资源(自动切换)
    public static void ele2CourseNextResourceAuto(String resId, String nextResId, String courseId) {
        // Both the current and the next resource id are recorded, so the event describes the
        // transition; it resolves to e101_course_next_resource_auto.
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 时间戳
        map.put(EVENT_PARAM_OBJECT_ID, resId); // 资源ID
        map.put("next_resource_id", nextResId); // 下一个资源ID
        map.put("course_id", courseId); // 课程ID
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "next_resource_auto", map);
    }
////////////////////////////////////////////////////////////////////////////////////////////////////////// 公共 ///////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////////////////////////////////////// 视频 /////////////////////////////////////////////////////////////////////////////////////

    // 播放视频
    public static void ele2CourseVideoPlay(String resId, String recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 时间戳
        map.put(EVENT_PARAM_OBJECT_ID, resId); // 资源ID
        map.put("context_id", recordId); // 上下文ID
        // Video events use EVENT_PREFIX_VIDEO, so this resolves to e101_video_play, with recordId
        // stored under context_id.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "play", map);
    }

    // 暂停视频
    public static void ele2CourseVideoPause(String resId, String recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 时间戳
        map.put(EVENT_PARAM_OBJECT_ID, resId); // 资源ID
        map.put("context_id", recordId); // 上下文ID
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "pause", map);
    }

    // 重新播放视频
    public static void ele2CourseVideoRestart(String res, String recordId) {
        // The parameter is named res here but fills the same object_id key as resId does in the
        // other methods.
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 时间戳
        map.put(EVENT_PARAM_OBJECT_ID, res); // 资源ID
        map.put("context_id", recordId); // 上下文ID
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "restart", map);
    }

    // 拖拽视频
    public static void ele2CourseVideoDrag(String res, int beginPos, int endPos, String recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis()); // 时间戳
        map.put(EVENT_PARAM_OBJECT_ID, res); // 资源ID
        // begin_pos and end_pos are stored as boxed Integers exactly as passed; no order is
        // enforced, so a backward drag records end_pos below begin_pos.
        map.put("begin_pos", beginPos); // 开始拖拽时所处的进度
        map.put("end_pos", endPos); // 拖动到的进度
        map.put("context_id", recordId); // 上下文ID
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "drag", map);
    }
////////////////////////////////////////////////////////////////////////////////////////////////////////// 视频 /////////////////////////////////////////////////////////////////////////////////////

}
