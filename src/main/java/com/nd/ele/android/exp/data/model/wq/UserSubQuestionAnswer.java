/*
 * Holds a sub-question's answer text, bound to the JSON key answer and exposed read-only.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserSubQuestionAnswer implements Serializable {

    @JsonProperty("answer")
    private String answer;

    public String getAnswer() {
        return answer;
    }
}
