/*
 * Serializable answer of one user to one question, with a list of UserSubQuestionAnswer entries
 * under subs; there are no setters, so values come only from JSON.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class UserQuestionAnswer implements Serializable {
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("subs")
    private List<UserSubQuestionAnswer> subs;

    public String getQuestionId() {
        return questionId;
    }

    public long getUserId() {
        return userId;
    }

    public List<UserSubQuestionAnswer> getSubs() {
        return subs;
    }
}
