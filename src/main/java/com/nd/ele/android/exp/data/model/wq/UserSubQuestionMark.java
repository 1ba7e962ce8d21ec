/*
 * Holds a sub-question's response id and integer status, read from JSON by Jackson and exposed
 * only through getters.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserSubQuestionMark implements Serializable {

    //作答id
    @JsonProperty("response_id")
    private String responseId;
    @JsonProperty("status")
    private int status;

    public String getResponseId() {
        return responseId;
    }

    public int getStatus() {
        return status;
    }
}
