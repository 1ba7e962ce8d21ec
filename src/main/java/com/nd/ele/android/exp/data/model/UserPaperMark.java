/*
 * Pairs a session id with a marking strategy; the JSON key strategy maps onto markStrategy, and
 * Jackson fills both after the empty constructor runs.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户试卷批阅对象
 */
public class UserPaperMark {

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("strategy")
    private MarkStrategy markStrategy;

    public UserPaperMark() {

    }

    public String getSessionId() {
        return sessionId;
    }

    public MarkStrategy getMarkStrategy() {
        return markStrategy;
    }

}
