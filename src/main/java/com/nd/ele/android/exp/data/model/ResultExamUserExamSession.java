/*
 * Jackson-mapped result that bundles a periodic exam session, the user's record in that session,
 * and a paged list of the user's exam sessions.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionUser;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionVo;

import java.io.Serializable;

public class ResultExamUserExamSession implements Serializable {

    @JsonProperty("periodic_exam_session_vo")
    private PeriodicExamSessionVo periodicExamSessionVo;
    @JsonProperty("periodic_exam_session_user_vo")
    private PeriodicExamSessionUser periodicExamSessionUser;
    /**
     * The sessions arrive wrapped in a PagerContainer, not as a plain list, so callers unwrap the
     * page to reach them.
     */
    @JsonProperty("user_exam_session_vo_pager_result")
    private PagerContainer<UserExamSession> userExamSessionList;

    public PeriodicExamSessionVo getPeriodicExamSessionVo() {
        return periodicExamSessionVo;
    }

    public PeriodicExamSessionUser getPeriodicExamSessionUser() {
        return periodicExamSessionUser;
    }

    public PagerContainer<UserExamSession> getUserExamSessionList() {
        return userExamSessionList;
    }
}
