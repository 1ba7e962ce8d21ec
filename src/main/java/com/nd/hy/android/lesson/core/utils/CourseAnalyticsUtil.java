/*
 * Sends the course screen's user actions to analytics through
 * BaseAnalyticsUtil.triggerAnalyticsEvent. The methods fall into three groups. The first sends
 * fixed "ele2_course_" events with no parameters or with a single name. The second sends "e101_"
 * events whose parameter map carries the current time under op_time and, in all but the download
 * event, the object id. The third builds each event name from underscore-joined segments, in the
 * form domain_component_page_action_type, with the course id and any extra ids in a parameter map.
 * No state is kept between calls; each method builds its own map and fires one event.
 */
package com.nd.hy.android.lesson.core.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseAnalyticsUtil {

/////////////////////////////////////////////课程入口/播放器入口 freestyle事件///////////////////////////////////////////////
    public static void ele2CourseShare(){
        // Fires the event with no parameters. The other no-argument methods in this group follow
        // the same pattern with their own event names.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_share");
    }

    public static void ele2CourseCollect(){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_collect");
    }

    public static void ele2CourseEvacheck(){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_evacheck");
    }

    public static void ele2CourseApply(){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_apply");
    }

    public static void ele2CourseContinue(){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_continue");
    }

    public static void ele2CourseLdlist(){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_ldlist");
    }

    public static void ele2CourseRecord(String name){
        // The single string argument goes straight to the analytics helper. It is not put in a
        // map, unlike the keyed events further down.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_record",name);
    }

    /**
     * 播放某个资源
     * @param name,String
     */
    public static void ele2CoursePlay(String name){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_play",name);
    }


    public static void ele2CourseFeedback(){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_feedback");
    }

    public static void ele2CourseSet(){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_set");
    }


    /**
     * 设置界面点击每个item时启动该事件：
     * @param name
     */
    public static void ele2CourseSetItem(String name){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_setitem",name);
    }

    public static void ele2CourseToexam(){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_toexam");
    }

    //播放下一集
    public static void ele2CourseVideoBack(String id,String name){
        // A new HashMap is built on each call, so the caller's values are never shared between
        // events.
        Map<String,String> eventParams = new HashMap<>();
        eventParams.put("id",id);
        eventParams.put("name",name);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_videoback",eventParams);
    }

    ///////////////////////////////////////////////////////////上报事件//////////////////////////////////////////
    /**
     * 上报事件 值为 e101_course_resource_preview
     */
    public static void ele2CoursePreview(String objectId,String courseId) {
        // This map is typed Object because op_time is a long timestamp, not a string.
        Map<String,Object> eventParams = new HashMap<>();
        // The timestamp is taken at call time in epoch milliseconds, so it records when the event
        // was fired, not when the action began.
        eventParams.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        eventParams.put(EVENT_PARAM_OBJECT_ID,objectId);
        eventParams.put("course_id",courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("e101_course_resource_preview", eventParams);

    }

    /**
     * 上报事件  值为 e101_course_study_start
     */
    public static void ele2CourseStartCourse(String objectId) {
        Map<String,Object> eventParams = new HashMap<>();
        eventParams.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        eventParams.put(EVENT_PARAM_OBJECT_ID,objectId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("e101_course_study_start", eventParams);

    }

    /**
     * 上报事件  值为 e101_course_study_continue
     */
    public static void ele2CourseContinueCourse(String objectId) {
        Map<String,Object> eventParams = new HashMap<>();
        eventParams.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        eventParams.put(EVENT_PARAM_OBJECT_ID,objectId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("e101_course_study_continue", eventParams);

    }

    /**
     * 上报事件  值为 e101_course_resource_download
     */
    public static void ele2CourseResourceDownload(Object[] objectIds,String courseId) {
        Map<String,Object> eventParams = new HashMap<>();
        eventParams.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        // Sends the whole array as one value under object_ids instead of one object_id per event.
        // The caller's array is put into the map as is, not copied.
        eventParams.put("object_ids",objectIds);
        eventParams.put("course_id",courseId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("e101_course_resource_download", eventParams);

    }

    /**
     * 上报事件  值为 e101_video_play
     */
    public static void ele2CourseVideoPlay(String objectId,String contextId) {
        Map<String,Object> eventParams = new HashMap<>();
        eventParams.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        eventParams.put(EVENT_PARAM_OBJECT_ID,objectId);
        eventParams.put("context_id",contextId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("e101_video_play", eventParams);

    }

    /**
     * 上报事件  值为 e101_video_pause
     */
    public static void ele2CourseVideoPause(String objectId,String contextId) {
        Map<String,Object> eventParams = new HashMap<>();
        eventParams.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        eventParams.put(EVENT_PARAM_OBJECT_ID,objectId);
        eventParams.put("context_id",contextId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("e101_video_pause", eventParams);

    }

    /**
     * 上报事件  值为 e101_video_restart
     */
    public static void ele2CourseVideoRestart(String objectId,String contextId) {
        Map<String,Object> eventParams = new HashMap<>();
        eventParams.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        eventParams.put(EVENT_PARAM_OBJECT_ID,objectId);
        eventParams.put("context_id",contextId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("e101_video_restart", eventParams);

    }

    /**
     * 上报事件  值为 e101_video_drag
     */
    public static void ele2CourseVideoDrag(String objectId,int beginPos, int endPos,String contextId) {
        Map<String,Object> eventParams = new HashMap<>();
        eventParams.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        eventParams.put(EVENT_PARAM_OBJECT_ID,objectId);
        // Both playback positions are stored as ints, which autobox to Integer in the Object map.
        eventParams.put("begin_pos",beginPos);
        eventParams.put("end_pos",endPos);
        eventParams.put("context_id",contextId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("e101_video_drag", eventParams);

    }

    /**
     * 上报事件  值为 e101_video_fullscreen_exit
     */
    public static void ele2CourseVideoFullScreenExit(String objectId,String contextId) {
        Map<String,Object> eventParams = new HashMap<>();
        eventParams.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        eventParams.put(EVENT_PARAM_OBJECT_ID,objectId);
        eventParams.put("context_id",contextId);
        BaseAnalyticsUtil.triggerAnalyticsEvent("e101_video_fullscreen_exit", eventParams);

    }










    //////////////////////////////////////////////////////////////////服务器上报事件////////////////////////////////////////////////////////////////////////////
    private static final String EVENT_PREFIX = "e101_course_";
    private static final String EVENT_PREFIX_VIDEO = "e101_video_";
    /**
     * Parameter keys shared by every e101 method, so the key names stay consistent across events.
     */
    private static final String EVENT_PARAM_OP_TIME = "op_time";
    private static final String EVENT_PARAM_OBJECT_ID = "object_id";
    /**
     * These segments are joined with underscores to make the composite event names below. The
     * first two segments are always domain, then component.
     */
    private static final String EVENT_PREFIX_DOMAIN = "edu";
    private static final String EVENT_PREFIX_COMPONENT = "mobileclass";
    private static final String EVENT_PREFIX_HOMEPAGE = "homepage";
    /**
     * The value is used as written, so editing it renames the introduction events seen by the
     * analytics backend.
     */
    private static final String EVENT_PREFIX_INTRODUCTION = "intrduction";
    private static final String EVENT_PREFIX_PK = "PK";
    private static final String EVENT_PREFIX_CHAPTER = "chapter";
    private static final String EVENT_PREFIX_EXAM = "exam";
    private static final String EVENT_PREFIX_DOWNLOAD = "download";


    /**
     * 进入课程界面
     */
    public static void ele2CourseEnterCourse(String courseId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        // Produces "edu_mobileclass_homepage_Entering_load". The capital letter in "Entering" is
        // part of the reported name.
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE + "_" + "Entering" + "_" + "load";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 开始课程
     */
    public static void ele2CourseStartClick(String courseId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE + "_" + "startele" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 收藏或者取消课程
     */
    public static void ele2CourseFavouritechangeClick(String courseId,boolean isFav) {
        // The map is typed Object here so that the Boolean is_fav value can sit alongside the
        // strings.
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        eventParams.put("is_fav", isFav);
        // The component value is a fixed literal, so it is the same on every call, whatever the
        // course.
        eventParams.put("component", "e101-collection");
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE + "_" + "Favouritechange" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 课程分享click
     */
    public static void ele2CourseShareClick(String courseId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE + "_" + "share" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 试听模式的开始课程的click
     */
    public static void ele2CourseTryloadClick(String courseId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE + "_" + "tryload" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 点击全选
     */
    public static void ele2CourseChoiceAllClick(String courseId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        // Uses the download page segment, which gives "edu_mobileclass_download_choiceall_click".
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_DOWNLOAD + "_" + "choiceall" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 点击下载
     */
    public static void ele2CourseLoadClick(String courseId, List<String> resourceIds) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        // The list object itself is stored, not copied, so any change the caller makes to it
        // before the event is processed could show up in the event.
        eventParams.put("resource_id_list", resourceIds);
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_DOWNLOAD + "_" + "load" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 点击放弃学习该课程的button
     */
    public static void ele2CourseGiveupeleClick(String courseId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE + "_" + "giveupele" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 进入课程详情页
     */
    public static void ele2CourseViewtabClickandSlid(String courseId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        // The last segment is "clickandslid" rather than "click", because the same event covers
        // both tapping and swiping to the tab.
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE + "_" + "Viewtab" + "_" + "clickandslid";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 查看评价记录，事件代码
     */
    public static void ele2CourseViewEvaluateClick(String courseId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        // Produces "edu_mobileclass_intrduction_viewevaluate_click", taking the page segment
        // exactly as the constant spells it.
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_INTRODUCTION + "_" + "viewevaluate" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 查看排行，事件代码
     */
    public static void ele2CourseViewrankClick(String courseId, String component) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        // Unlike the favourite event, the component value here comes from the caller.
        eventParams.put("component", component);
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_INTRODUCTION + "_" + "viewrank" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 查看电子讲义
     */
    public static void ele2CourseViewelecontentClick(String courseId, String resource_id,String lessonId,String knowledgeId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        eventParams.put("resource_id", resource_id);
        eventParams.put("lesson_id", lessonId);
        eventParams.put("knowledge_id", knowledgeId);
        // Chapter-page events send lesson and knowledge ids along with the course id. All values
        // are strings, so a plain String map is enough.
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_CHAPTER + "_" + "viewelecontent" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 查看练习，事件代码
     */
    public static void ele2CoursePracticeClick(String courseId, String lessonId, String knowledgeId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        eventParams.put("lesson_id", lessonId);
        eventParams.put("knowledge_id", knowledgeId);
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_CHAPTER + "_" + "practice" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 查看评价
     */
    public static void ele2CourseEvaluatingClick(String courseId, String lessonId, String knowledgeId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        eventParams.put("lesson_id", lessonId);
        eventParams.put("knowledge_id", knowledgeId);
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_CHAPTER + "_" + "evaluating" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 课程参与PK
     */
    public static void ele2CourseStartpkClick(String courseId, String pkId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        eventParams.put("pk_id", pkId);
        // Produces "edu_mobileclass_PK_startpk_click"; the upper-case segment is sent unchanged.
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_PK + "_" + "startpk" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 课程参与考试
     */
    public static void ele2CourseStartExamClick(String courseId, String examId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        eventParams.put("exam_id", examId);
        // The action segment is "starexam", so the event is reported as
        // "edu_mobileclass_exam_starexam_click".
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_EXAM + "_" + "starexam" + "_" + "click";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }

    /**
     * 课程外页签，继续学习
     */
    public static void ele2CourseOutPageAnyway(String courseId) {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("course_id", courseId);
        // The type segment is "anyway" rather than a click or load suffix, which gives
        // "edu_mobileclass_homepage_outpage_anyway".
        String eventName = EVENT_PREFIX_DOMAIN + "_" + EVENT_PREFIX_COMPONENT + "_" + EVENT_PREFIX_HOMEPAGE + "_" + "outpage" + "_" + "anyway";
        BaseAnalyticsUtil.triggerAnalyticsEvent(eventName, eventParams);
    }
}
