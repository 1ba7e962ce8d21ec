/*
 * Holds one user's running results in a periodic exam session. Jackson fills it from snake_case
 * JSON keys bound on each field. It has only getters, so callers read it and never change it.
 * Because it is Serializable, every field type must stay serializable. Longs, floats, Strings and
 * the boxed Boolean all meet that rule.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PeriodicExamSessionUser implements Serializable {

    @JsonProperty("id")
    private long id;

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("periodic_exam_session_id")
    private String periodicExamSessionId;

    @JsonProperty("highest_score")
    private float highestScore;

    /**
     * Highest accuracy is an int while average accuracy is a float, so convert before comparing
     * the two. A key missing from the JSON leaves a primitive field at 0.
     */
    @JsonProperty("highest_accuracy")
    private int highestAccuracy;

    /**
     * The unit is not set here; it is whatever number the JSON carries.
     */
    @JsonProperty("highest_score_cost_time")
    private long highestScoreCostTime;

    @JsonProperty("highest_score_user_exam_session_id")
    private String highestScoreUserExamSessionId;

    @JsonProperty("average_score")
    private float averageScore;

    @JsonProperty("average_accuracy")
    private float averageAccuracy;

    /**
     * This is a boxed Boolean, unlike the primitive fields. It stays null when the key is absent
     * or JSON null, so unboxing isPassed() in a condition can throw NullPointerException.
     */
    @JsonProperty("passed")
    private Boolean passed;

    @JsonProperty("user_exam_session_count")
    private int userExamSessionCount;

    /**
     * The timestamps are kept as raw strings and never parsed here. Any date handling is up to the
     * caller.
     */
    @JsonProperty("latest_submit_time")
    private String latestSubmitTime;

    @JsonProperty("evaluate_time")
    private String evaluateTime;

    @JsonProperty("create_user")
    private long createUser;

    @JsonProperty("create_time")
    private String createTime;


    public float getAverageAccuracy() {
        return averageAccuracy;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getPeriodicExamSessionId() {
        return periodicExamSessionId;
    }

    public float getHighestScore() {
        return highestScore;
    }

    public int getHighestAccuracy() {
        return highestAccuracy;
    }

    public long getHighestScoreCostTime() {
        return highestScoreCostTime;
    }

    public String getHighestScoreUserExamSessionId() {
        return highestScoreUserExamSessionId;
    }

    public float getAverageScore() {
        return averageScore;
    }

    public Boolean isPassed() {
        return passed;
    }

    public int getUserExamSessionCount() {
        return userExamSessionCount;
    }

    public String getLatestSubmitTime() {
        return latestSubmitTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }
}
