/*
 * Jackson-mapped course details nested in BizCourseInfo. GetOriFragment copies courseId, name,
 * contextId and setInstanceId into the plugin parameters.
 */
package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CourseDetail implements Serializable {
    /**
     * 课程ID
     */
    @JsonProperty("id")
    public String courseId;
    /** 课程名称*/
    @JsonProperty("name")
    public String name;
    /** 课程简介*/
    @JsonProperty("introduction")
    public String introduction;
    /** 上下文ID */
    @JsonProperty("context_id")
    public String contextId;

    /** 封面地址*/
    @JsonProperty("front_cover_object_url")
    public String courseUrl;
    /** 有效访问次数 */
    @JsonProperty("available_access_count")
    public int accessCount;
    /** 是否打开目录*/
    @JsonProperty("activity_switch")
    public boolean openCatalog;
    /**  是否打开考试*/
    @JsonProperty("exam_switch")
    public boolean openExam;
    /**
     * Mapped from activity_set_instance_id and passed on unchanged as the plugin's
     * activity_set_instance_id. The primitive fields above stay 0 or false when their keys are
     * absent.
     */
    @JsonProperty("activity_set_instance_id")
    public String setInstanceId;
}
