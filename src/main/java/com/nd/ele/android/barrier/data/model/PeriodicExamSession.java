/*
 * Carries one periodic exam session as parsed from JSON: its exam links, time window, enable flag,
 * and participation and qualification counts. Jackson fills the private fields through
 * @JsonProperty, and callers read them through getters. The times stay as raw strings, so any
 * parsing or comparison of the window happens outside this class.
 */
package com.nd.ele.android.barrier.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PeriodicExamSession {

    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("enable")
    private boolean enable;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("id")
    private String id;
    /**
     * participant_user_number and qualified_user_number are independent ints; no ratio or check
     * between them is computed here.
     */
    @JsonProperty("participant_user_number")
    private int participantUserNumber;
    @JsonProperty("periodic_exam_id")
    private String periodicExamId;
    @JsonProperty("qualified_user_number")
    private int qualifiedUserNumber;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("user_exam_session_number")
    private int userExamSessionNumber;
    /**
     * This is a boxed Integer, unlike the other counts. A missing or null
     * qualified_user_exam_session_number yields null rather than 0, so callers must null-check it
     * before unboxing or doing arithmetic.
     */
    @JsonProperty("qualified_user_exam_session_number")
    private Integer qualifiedUserExamSessionNumber;

    public String getPeriodicExamId() {
        return periodicExamId;
    }

    public int getUserExamSessionNumber() {
        return userExamSessionNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getExamId() {
        return examId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getQualifiedUserNumber() {
        return qualifiedUserNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getId() {
        return id;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getParticipantUserNumber() {
        return participantUserNumber;
    }

    public Integer getQualifiedUserExamSessionNumber() {
        return qualifiedUserExamSessionNumber;
    }
}
