/*
 * Reports course-page actions such as tab switches, downloads, plays and detail views as fixed
 * "ele2_course_" analytics events. Each method puts its string arguments into a fresh String map
 * under fixed keys and fires one event through BaseAnalyticsUtil.
 */
package com.nd.hy.android.lesson.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程事件统计
 */
public class CourseCoreAnalyticsUtil {

    /**
     * 1.切换选中tab时调用(点击与滑动都属于切换):
     * @param name
     * @param id
     * @param coursename
     */
    public static void ele2CourseTabSwith(String name,String id,String coursename){
        // The course id is sent under the key "courseid", not "course_id" as in the homepage
        // events of CourseAnalyticsUtil.
        Map<String,String> eventParams = new HashMap<>();
        eventParams.put("name",name);
        eventParams.put("courseid", id);
        eventParams.put("coursename", coursename);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_tab_switch", eventParams);
    }

    /**
     * 2.离开该界面触发:(点击了别的老师的课程click事件)
     */
    public static void ele2CourseExit(){
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_exit");
    }

    /**
     * 3. 下载某课程的某部分
     * @param id
     * @param name
     * @param type,String
     */
    public static void ele2CourseResourceDownload(String id,String name,String type){
        Map<String,String> eventParams = new HashMap<>();
        eventParams.put("id",id);
        eventParams.put("name",name);
        eventParams.put("type", type);
        // This event name differs from the e101 download event in CourseAnalyticsUtil, so the two
        // are reported separately.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_resource_download",eventParams);
    }

    /**
     * 4.播放点击调用
     * @param id
     * @param name
     * @param type
     */
    public static void ele2CoursePlay(String id,String name,String type){
        Map<String,String> eventParams = new HashMap<>();
        eventParams.put("id",id);
        eventParams.put("name",name);
        eventParams.put("type", type);
        // This uses the same event name as CourseAnalyticsUtil.ele2CoursePlay, but sends a keyed
        // map instead of a single name.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_play",eventParams);
    }

    /**
     * 4.当用户查看某个资源的详情时调用
     * @param id
     * @param name
     */
    public static void ele2CourseDetail(String id,String name){
        Map<String,String> eventParams = new HashMap<>();
        eventParams.put("id",id);
        eventParams.put("name",name);
        // The event name has a capital D, so it does not match a lower-case "detail" event.
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_Detail",eventParams);
    }

    /**课程环节使用
     * 4.当用户查看某个资源的详情时调用
     * @param courseid
     * @param id
     * @param name
     */
    public static void ele2CourseSection(String courseid,String id,String name){
        Map<String,String> eventParams = new HashMap<>();
        eventParams.put("courseid",courseid);
        // Here the resource id is sent under "resourceid", while the other methods in this class
        // use "id".
        eventParams.put("resourceid",id);
        eventParams.put("name",name);
        BaseAnalyticsUtil.triggerAnalyticsEvent("ele2_course_section",eventParams);
    }


}
