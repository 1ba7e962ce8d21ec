/*
 * Jackson-bound, Serializable evaluation record of one user in an offline exam. It links the user
 * to the exam by offlineExamId and carries the score, the pass result and the evaluation comments.
 * All fields are read-only after deserialization.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OfflineExamUser implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("offline_exam_id")
    private String offlineExamId;
    /**
     * score and passed are boxed rather than primitive. A missing or null key therefore leaves
     * them null instead of 0 or false, which keeps "not yet evaluated" apart from a real zero or a
     * fail. Unboxing them without a null check throws NullPointerException.
     */
    @JsonProperty("score")
    private Float score;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("passed")
    private Boolean passed;
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("evaluate_time")
    private String evaluateTime;
    @JsonProperty("create_user_id")
    private long createUserId;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_user_id")
    private long updateUserId;
    @JsonProperty("update_time")
    private String updateTime;

    public String getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getUserId() {
        return userId;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public Float getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getPassed() {
        return passed;
    }

    public String getComment() {
        return comment;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
