/*
 * Jackson-mapped course payload. Each JsonProperty names the snake_case JSON key for its field,
 * and that key can differ from the field name, as with plugin_display and regist_start_time.
 */
package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * GetOriFragment reads courseDetail and statusCode from this object to build plugin parameters.
 */
public class BizCourseInfo implements Serializable {

    /**
     * 课程详情信息
     */
    @JsonProperty("course_detail")
    public CourseDetail courseDetail;

    /**
     * 学习和用户相关信息
     */
    @JsonProperty("user_progress")
    public UserProgress userProgress;

    /**
     * 课程H5地址、网站地址相关信息
     */
    @JsonProperty("urls")
    public UrlsVo urls;

    /**
     * 插件信息
     */
    @JsonProperty("plugin_display")
    public List<PluginItem> pluginItems;

    /**
     * 课程当前状态码
     */
    @JsonProperty("status_code")
    public int statusCode;

    /**
     * 及格规则
     */
    @JsonProperty("pass_rule")
    public String passRule;
    /**
     * 开始报名时间
     */
    @JsonProperty("regist_start_time")
    public String enrollStartTime;

}
