/*
 * Carries the request body for submitting break-point exercise content. It pairs a business course
 * ID and a resource ID with a BreakPointContentVo, and Jackson names each JSON field. All three
 * values are set in the constructor, and no setters are declared.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 提交跳题信息
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public class BreakExerciseParam
{
    /**
     * 业务课程ID
     */
    @JsonProperty("business_course_id")
    private String businessCourseId;

    /**
     * 资源ID
     */
    @JsonProperty("resource_id")
    private String resourceId;

    /**
     * 跳题内容对象
     */
    @JsonProperty("break_point_content_vo")
    private BreakPointContentVo breakPointContentVo;


    /**
     * Arguments are stored as given. A null is kept and serialized under its JSON key.
     */
    public BreakExerciseParam(String businessCourseId,
                              String resourceId,
                              BreakPointContentVo breakPointContentVo)
    {
        this.businessCourseId = businessCourseId;
        this.resourceId = resourceId;
        this.breakPointContentVo = breakPointContentVo;
    }



    public String getBusinessCourseId()
    {
        return businessCourseId;
    }



    public String getResourceId()
    {
        return resourceId;
    }



    public BreakPointContentVo getBreakPointContentVo()
    {
        return breakPointContentVo;
    }

}
