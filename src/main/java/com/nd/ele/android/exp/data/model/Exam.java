/*
 * JSON wrapper exposing only the exam's mark strategy, which stays null when the key is absent.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Exam {

    @JsonProperty("mark_strategy")
    private MarkStrategy markStrategy;

    public MarkStrategy getMarkStrategy() {
        return markStrategy;
    }
}
