/*
 * Outer shape of an exam session push message: Jackson maps the event_value object into an
 * ExamSessionPushValue, and getValue returns null when that key is absent.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ExamSessionPushWrapper implements Serializable {
    @JsonProperty("event_value")
    private ExamSessionPushValue value;

    public ExamSessionPushValue getValue() {
        return value;
    }

    public void setValue(ExamSessionPushValue value) {
        this.value = value;
    }
}
