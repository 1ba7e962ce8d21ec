/*
 * Holds the event value of a pushed exam session message, which Jackson reads nested inside
 * ExamSessionPushWrapper.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ExamSessionPushValue implements Serializable {
    /**
     * The JSON key is plain "id", but the field keeps the user exam session id.
     */
    @JsonProperty("id")
    private String userExamSessionId;
    /**
     * Status code as sent; this class defines no constants for it.
     */
    @JsonProperty("status")
    private int status;

    public String getUserExamSessionId() {
        return userExamSessionId;
    }

    public void setUserExamSessionId(String userExamSessionId) {
        this.userExamSessionId = userExamSessionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
