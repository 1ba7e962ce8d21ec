/*
 * Sends course-page user actions to BaseAnalyticsUtil.triggerAnalyticsEvent, each method building
 * a parameter map and an event name. The "ele2_" events use fixed names with string maps. The
 * "e101_" events add an op_time timestamp. The "edu" events build names as
 * domain_component_page_action_verb from the prefix constants. The methods keep no state and can
 * be called in any order.
 */
package com.nd.hy.android.platform.course.core.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程组件埋点
 */
public class CourseCoreAnalyticsUtil {

    /**
     * Prefix for the e101 course events, used by the batch resource-download event.
     */
    private static final String EVENT_PREFIX = "e101_course_";                 //整体事件前缀
    /**
     * Prefix for video events, used by the full-screen exit event.
     */
    private static final String EVENT_PREFIX_VIDEO = "e101_video_";            //视频相关
    /**
     * These parts are joined with underscores into names such as
     * "edu_mobileclass_homepage_share_click".
     */
    private static final String EVENT_PREFIX_DOMAIN = "edu";
    private static final String EVENT_PREFIX_COMPONENT = "mobileclass";
    private static final String EVENT_PREFIX_HOMEPAGE = "homepage";
    private static final String EVENT_PREFIX_DOWNLOAD = "download";
    private static final String EVENT_PREFIX_INTRODUCTION = "intrduction";
    private static final String EVENT_PREFIX_CHAPTER = "chapter";
    private static final String EVENT_PREFIX_EXAM = "exam";

    private static final String EVENT_PARAM_OBJECT_ID = "object_id";
    /**
     * op_time holds System.currentTimeMillis taken when the event is built.
     */
    private static final String EVENT_PARAM_OP_TIME = "op_time";

    /**
     * 课程详情页 tab切换
     *
     * @param tabName    tab title
     * @param platformId platformId
     */
    public static void ele2CourseTabSwith(String tabName, String platformId, String platformCatalogTitle) {
        // Keys are the lowercase courseid and coursename, unlike the course_id key of the edu
        // events.
        Map<String, String> map = new HashMap<>();
        map.put("name", tabName);
        map.put("courseid", platformId);
        map.put("coursename", platformCatalogTitle);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_tab_switch", map);
    }

    /**
     * 退出课程 退出click次数
     */
    public static void ele2CourseExit() {
        // Sends only the event name, with no parameter map.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_exit");
    }

    /**
     * 资源下载 点击击点/取消次数
     *
     * @param resourceId   resourceId
     * @param platformName platformName
     * @param type         resourcetype
     */
    public static void ele2CourseResourceDownload(String resourceId, String platformName, String type) {
        // String-valued map; the overload taking an id array reports the same action under the
        // e101 event name with a timestamp.
        Map<String, String> map = new HashMap<>();
        map.put("id", resourceId);
        map.put("name", platformName);
        map.put("type", type);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_resource_download", map);
    }

    /**
     * 播放 点击/退出时播放完成百分比
     *
     * @param resourceId   resourceId
     * @param platformName platformName
     */
    public static void ele2CoursePlay(String resourceId, String platformName, String progress) {
        // The progress value is sent under the key "type", so the completion percentage must be
        // read from that field.
        Map<String, String> map = new HashMap<>();
        map.put("id", resourceId);
        map.put("name", platformName);
        map.put("type", progress);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_play", map);
    }

    /**
     * 更多 点击击点/取消次数
     *
     * @param platformId   platformId
     * @param platformName platformName
     */
    public static void ele2CourseDetail(String platformId, String platformName) {
        Map<String, String> map = new HashMap<>();
        map.put("id", platformId);
        map.put("name", platformName);
        // The event name is mixed-case, "ele2_course_Detail", and must be matched exactly.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_Detail", map);
    }

    /**
     * 章节 点击击点/取消次数
     *
     * @param courseId     courseId
     * @param resourceId   resourceId
     * @param platformName platformName
     */
    public static void ele2CourseSection(String courseId, String resourceId, String platformName) {
        // Course and resource ids go under courseid and resourceid, without underscores.
        Map<String, String> map = new HashMap<>();
        map.put("courseid", courseId);
        map.put("resourceid", resourceId);
        map.put("name", platformName);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_section", map);
    }

    /**
     * 资源下载 点击击点/取消次数
     * @param resourceIds   resourceIds
     * @param courseId   courseId
     */
    public static void ele2CourseResourceDownload(Object[] resourceIds, String courseId) {
        // Object-valued map, so the long timestamp and the id array are put in unconverted.
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put("object_ids", resourceIds);
        map.put("course_id", courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "resource_download", map);
    }

    /**
     * 视频全屏按钮触发次数
     * @param objectId  objectId
     * @param contextId  contextId
     */
    public static void ele2CourseVideoFullScreenExit(String objectId, String contextId) {
        Map<String, Object> map = new HashMap<>();
        map.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        map.put("object_id", objectId);
        map.put("context_id", contextId);
        // Resulting event name is "e101_video_fullscreen_exit".
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_VIDEO + "fullscreen_exit", map);
    }

    /**
     * 进入课程页
     * <pre>
     *     edu_mobileclass_homepage_Entering_load
     *
     * </pre>
     */
    public static void ele2CourseEnterCourse(String objectId) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", objectId);
        StringBuilder event = new StringBuilder();
        // Produces "edu_mobileclass_homepage_Entering_load"; the capital E is part of the event
        // name.
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_HOMEPAGE)
                .append("_")
                .append("Entering")
                .append("_")
                .append("load");
        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_homepage_startele_click
     * 开始学习按钮点击量
     */
    public static void ele2CourseStartClick(String objectId) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", objectId);
        StringBuilder event = new StringBuilder();
        // Produces "edu_mobileclass_homepage_startele_click".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_HOMEPAGE)
                .append("_")
                .append("startele")
                .append("_")
                .append("click");
        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_homepage_Favouritechange_click
     * 收藏按钮点击量
     */
    public static void ele2CourseFavouritechangeClick(String objectId, boolean isFav) {
        // Object-valued map, so is_fav stays a boolean; the component tag is a fixed string.
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", objectId);
        map.put("is_fav", isFav);
        map.put("component", "e101-collection");
        StringBuilder event = new StringBuilder();
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_HOMEPAGE)
                .append("_")
                .append("Favouritechange")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_homepage_share_click
     * 分享按钮点击量
     */
    public static void ele2CourseShareClick(String objectId) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", objectId);

        StringBuilder event = new StringBuilder();
        // Produces "edu_mobileclass_homepage_share_click".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_HOMEPAGE)
                .append("_")
                .append("share")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_homepage_tryload_click
     * 立即试学按钮点击量
     */
    public static void ele2CourseTryloadClick(String objectId) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", objectId);

        StringBuilder event = new StringBuilder();
        // Produces "edu_mobileclass_homepage_tryload_click".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_HOMEPAGE)
                .append("_")
                .append("tryload")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_download_choiceall_click
     * 选取全部按钮点击量
     */
    public static void ele2CourseChoiceAllClick(String objectId) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", objectId);

        StringBuilder event = new StringBuilder();
        // Uses the download page part, giving "edu_mobileclass_download_choiceall_click".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_DOWNLOAD)
                .append("_")
                .append("choiceall")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_download_load_click
     * 缓存按钮点击量
     */
    public static void ele2CourseLoadClick(String objectId, List<String> resource_id_list) {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", objectId);
        // The id list is put in the map as is, so the map is Object-valued.
        map.put("resource_id_list", resource_id_list);

        StringBuilder event = new StringBuilder();
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_DOWNLOAD)
                .append("_")
                .append("load")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_homepage_giveupele_click
     * 放弃学习本课程弹窗的确定按钮点击量
     */
    public static void ele2CourseGiveupeleClick(String objectId) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", objectId);

        StringBuilder event = new StringBuilder();
        // Produces "edu_mobileclass_homepage_giveupele_click".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_HOMEPAGE)
                .append("_")
                .append("giveupele")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_homepage_Viewtab_clickandslid
     * 切换tab页的点击量、滑动量
     */
    public static void ele2CourseViewtabClickandSlid(String objectId) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", objectId);

        StringBuilder event = new StringBuilder();
        // Produces "edu_mobileclass_homepage_Viewtab_clickandslid".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_HOMEPAGE)
                .append("_")
                .append("Viewtab")
                .append("_")
                .append("clickandslid");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_intrduction_viewevaluate_click
     * 查看评论按钮点击量
     */
    public static void ele2CourseViewEvaluateClick(String objectId) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", objectId);

        StringBuilder event = new StringBuilder();
        // The introduction prefix is spelled "intrduction", giving
        // "edu_mobileclass_intrduction_viewevaluate_click".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_INTRODUCTION)
                .append("_")
                .append("viewevaluate")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_chapter_viewelecontent_click
     * 章节—电子教材点击量
     */
    public static void ele2CourseViewelecontentClick(String course_id, String resource_id, String lesson_id, String knowledge_id) {
        // All four ids are sent as separate string parameters to the chapter event.
        Map<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("resource_id", resource_id);
        map.put("lesson_id", lesson_id);
        map.put("knowledge_id", knowledge_id);

        StringBuilder event = new StringBuilder();
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_CHAPTER)
                .append("_")
                .append("viewelecontent")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_chapter_practice_click
     * 章节—习题点击量
     */
    public static void ele2CoursePracticeClick(String course_id, String lesson_id, String knowledge_id) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("lesson_id", lesson_id);
        map.put("knowledge_id", knowledge_id);

        StringBuilder event = new StringBuilder();
        // Uses the chapter page part, giving "edu_mobileclass_chapter_practice_click".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_CHAPTER)
                .append("_")
                .append("practice")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_exam_starexam_click
     * 考试—开始考试点击量
     */
    public static void ele2CourseStartExamClick(String course_id, String exam_id) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("exam_id", exam_id);

        StringBuilder event = new StringBuilder();
        // Uses the exam page part, giving "edu_mobileclass_exam_starexam_click".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_EXAM)
                .append("_")
                .append("starexam")
                .append("_")
                .append("click");

        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

    /**
     * edu_mobileclass_homepage_outpage_anyway
     * 空间页面—离开课程详情页（或切换到其他页面）
     */
    public static void ele2CourseOutPageAnyway(String course_id) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", course_id);

        StringBuilder event = new StringBuilder();
        // Produces "edu_mobileclass_homepage_outpage_anyway".
        event.append(EVENT_PREFIX_DOMAIN)
                .append("_")
                .append(EVENT_PREFIX_COMPONENT)
                .append("_")
                .append(EVENT_PREFIX_HOMEPAGE)
                .append("_")
                .append("outpage")
                .append("_")
                .append("anyway");
        BaseAnalyticsUtil.triggerAnalyticsEvent(event.toString(), map);
    }

}
