/*
 * Pairs a user's session record with the session it belongs to, taken from two nested JSON
 * objects. Either getter returns null when its key is absent, so check both before use.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PeriodicExamSessionWithUserInfo {
    @JsonProperty("periodic_exam_session_user_vo")
    private PeriodicExamSessionUser periodicExamSessionUser;

    @JsonProperty("periodic_exam_session_vo")
    private PeriodicExamSessionVo periodicExamSessionVo;

    public PeriodicExamSessionUser getPeriodicExamSessionUser() {
        return periodicExamSessionUser;
    }

    public PeriodicExamSessionVo getPeriodicExamSessionVo() {
        return periodicExamSessionVo;
    }
}
