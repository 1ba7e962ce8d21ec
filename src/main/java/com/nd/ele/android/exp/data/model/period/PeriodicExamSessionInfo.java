/*
 * Pairs a periodic exam session with its PeriodicExamSessionUser record, read from JSON keys
 * ending in _vo; both getters return null when their key is absent.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 学段周期性考试会话信息
 */
public class PeriodicExamSessionInfo {
    @JsonProperty("periodic_exam_session_vo")
    private PeriodicExamSession periodicExamSession;
    @JsonProperty("periodic_exam_session_user_vo")
    private PeriodicExamSessionUser periodicExamSessionUser;


    public PeriodicExamSessionUser getPeriodicExamSessionUser() {
        return periodicExamSessionUser;
    }

    public PeriodicExamSession getPeriodicExamSession() {
        return periodicExamSession;
    }


}
