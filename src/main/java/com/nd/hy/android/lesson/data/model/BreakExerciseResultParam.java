/*
 * Holds the same course, resource and break-point content values as BreakExerciseParam, plus a
 * user session ID and the latest answer time. Jackson maps each field to its JSON key. All five
 * values are fixed through the constructor, since only getters are declared.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 提交跳题的返回结果信息
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public class BreakExerciseResultParam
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
     * 会话ID
     */
    @JsonProperty("user_session_id")
    private String userSessionId;

    /**
     * 最后回答时间
     */
    @JsonProperty("user_latest_answer_time")
    private long userLatestAnswerTime;


    /**
     * The argument order is course ID, resource ID, content, session ID, then time. The two string
     * IDs come first and are easy to swap by mistake.
     */
    public BreakExerciseResultParam(String businessCourseId,
                                    String resourceId,
                                    BreakPointContentVo breakPointContentVo,
                                    String userSessionId,
                                    long userLatestAnswerTime)
    {
        this.businessCourseId = businessCourseId;
        this.resourceId = resourceId;
        this.breakPointContentVo = breakPointContentVo;
        this.userSessionId = userSessionId;
        this.userLatestAnswerTime = userLatestAnswerTime;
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



    public String getUserSessionId()
    {
        return userSessionId;
    }



    /**
     * The time is stored as a long exactly as passed, with no unit conversion.
     */
    public long getUserLatestAnswerTime()
    {
        return userLatestAnswerTime;
    }

}
