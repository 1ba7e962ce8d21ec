/*
 * Serializable marking of one user's question, holding an int status code and a list of
 * UserSubQuestionMark entries; only getters exist, so values come from JSON and status is 0 when
 * absent.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class UserQuestionMark implements Serializable {
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("status")
    private int status;
    @JsonProperty("subs")
    private List<UserSubQuestionMark> subs;

    public String getQuestionId() {
        return questionId;
    }

    public long getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public List<UserSubQuestionMark> getSubs() {
        return subs;
    }
}
