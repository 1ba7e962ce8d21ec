/*
 * Describes one session of a periodic exam: its time window, an enable flag and its user and
 * attempt counts. Jackson binds each field by its JSON key. Only getters are exposed. Unlike
 * PeriodicExamSessionUser it does not implement Serializable.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PeriodicExamSessionVo {

    /**
     * The id is a String, the same type as PeriodicExamSessionUser.periodicExamSessionId, while
     * the user record's own id is a long.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("periodic_exam_id")
    private String periodicExamId;

    @JsonProperty("exam_id")
    private String examId;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("end_time")
    private String endTime;

    /**
     * This is a primitive flag, so a missing key reads as false.
     */
    @JsonProperty("enable")
    private boolean enable;

    /**
     * Each of the four counts defaults to 0 when its key is absent. Nothing here checks that the
     * qualified counts stay within the totals.
     */
    @JsonProperty("participant_user_number")
    private int participantUserNumber;

    @JsonProperty("qualified_user_number")
    private int qualifiedUserNumber;

    @JsonProperty("user_exam_session_number")
    private int userExamSessionNumber;

    @JsonProperty("qualified_user_exam_session_number")
    private int qualifiedUserExamSessionNumber;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("create_time")
    private String createTime;


    public int getUserExamSessionNumber() {
        return userExamSessionNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getQualifiedUserNumber() {
        return qualifiedUserNumber;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQualifiedUserExamSessionNumber() {
        return qualifiedUserExamSessionNumber;
    }

    public int getParticipantUserNumber() {
        return participantUserNumber;
    }

    public String getId() {
        return id;
    }

    public String getPeriodicExamId() {
        return periodicExamId;
    }

    public String getExamId() {
        return examId;
    }
}
