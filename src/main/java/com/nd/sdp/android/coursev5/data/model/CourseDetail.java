/*
 * Holds one course's detail as read by Jackson, where each @JsonProperty maps a JSON key onto a
 * differently named field, for example "id" onto courseId, "front_cover_object_url" onto courseUrl
 * and "activity_set_id" onto setId. The nested converter lets DBFlow store a whole CourseDetail in
 * one String column by handing both directions to ConvertUtils.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

public class CourseDetail implements Serializable {

    /**
     * DBFlow calls getDBValue when writing and getModelValue when reading, so the two must stay
     * inverse for a stored course to load back unchanged.
     */
    public static class CourseDetailConverter extends TypeConverter<String, CourseDetail> {

        @Override
        public String getDBValue(CourseDetail model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public CourseDetail getModelValue(String data) {
            return ConvertUtils.getModelValue(data, CourseDetail.class);
        }
    }
    /**
     * 课程id
     */
    @JsonProperty("id")
    public String courseId;

    /**
     * 课程名称
     */
    @JsonProperty("name")
    public String name;

    /**
     *  宣传视频url
     */
    @JsonProperty("introduce_video_url")
    public String videoUrl;

    /**
     * 封面
     */
    @JsonProperty("front_cover_object_url")
    public String courseUrl;

    /**
     * 简介 why take this course
     */
    @JsonProperty("introduction")
    public String  introduction;

    /**
     * 适合用户 who should attend
     */
    @JsonProperty("summary")
    public String summary;

    /**
     * 课程开始时间
     */
    @JsonProperty("course_start_time")
    public String courseStartTime;

    /**
     * 课程结束时间
     */
    @JsonProperty("course_end_time")
    public String courseEndTime;

    /**
     * Primitive fields such as this count, totalPeriod and the two switches keep 0 or false when
     * the JSON lacks their key.
     */
    @JsonProperty("available_access_count")
    public int accessCount;


    @JsonProperty("user_suit")
    public String userSuit;


    @JsonProperty("project_id")
    public String projectId;


    @JsonProperty("context_id")
    public String contextId;

    /**
     * 学时数
     */
    @JsonProperty("total_period")
    public double totalPeriod;

    /**
     * 公开目录开关
     * true：公开目录
     * false：根据开学权限设置程度
     */

    @JsonProperty("activity_switch")
    public boolean openCatalog;


    /**
     * 公开考试开关
     * true：公开目录
     * false：根据开学权限设置程度
     */

    @JsonProperty("exam_switch")
    public boolean openExam;


    /**
     * activity_set_id
     */
    @JsonProperty("activity_set_id")
    public String setId;


}
