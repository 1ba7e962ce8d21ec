package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Scorm资源中的课程信息
 */
public class ScormInfo {

    /***
     * scorm的链接
     */
    @JsonProperty("url")
    public String url;

    /**
     * scorm的标题
     */
    @JsonProperty("title")
    public String title;

    /**
     * 学习进度模式
     */
    @JsonProperty("progress_mode")
    public String progressMode;

    /**
     * 上报时间间隔
     */
    @JsonProperty("scorm_report_interval")
    public String scormReportInterval;

}
