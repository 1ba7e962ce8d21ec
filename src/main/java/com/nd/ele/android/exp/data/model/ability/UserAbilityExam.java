/*
 * One entry of the user's ability exam list, filled by Jackson from JSON: the exam's name and ids,
 * the session count, the latest session id and submit time, and the exam settings as an
 * AbilityExam.Exam.
 */
package com.nd.ele.android.exp.data.model.ability;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户定岗定测结果列表项
 */
public class UserAbilityExam {

    @JsonProperty("name")
    private String name;

    @JsonProperty("ability_model_id")
    private String abilityModelId;

    @JsonProperty("ability_exam_id")
    private String abilityExamId;

    /**
     * Taken straight from JSON, and this class does not tie it to the exam's chance field.
     */
    @JsonProperty("session_count")
    private int sessionCount;

    @JsonProperty("latest_session_id")
    private String latestSessionId;

    @JsonProperty("latest_submit_time")
    private String latestSubmitTime;

    @JsonProperty("exam")
    private AbilityExam.Exam exam;

    public String getName() {
        return name;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public String getLatestSubmitTime() {
        return latestSubmitTime;
    }

    public String getAbilityExamId() {
        return abilityExamId;
    }

    public String getAbilityModelId() {
        return abilityModelId;
    }

    public String getLatestSessionId() {
        return latestSessionId;
    }

    public AbilityExam.Exam getExam() {
        return exam;
    }
}
