/*
 * Holds a periodic exam's detail and the user status as parsed from JSON, using the same keys as
 * the matching fields of OnlineExamDetail. It has no setters; its two status checks and
 * getContextId derive answers from the status code and the session.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UserExamSession;

/**
 * 学段周期性考试权限相关信息
 */
public class PeriodicExamDetail {
    @JsonProperty("periodic_exam")
    private PeriodicExam periodicExam;
    @JsonProperty("periodic_exam_session")
    private PeriodicExamSession periodicExamSession;
    @JsonProperty("periodic_exam_session_user")
    private PeriodicExamSessionUser periodicExamSessionUser;
    @JsonProperty("user_exam_session")
    private UserExamSession userExamSession;
    @JsonProperty("highest_score_user_exam_session")
    private UserExamSession highestScoreUserExamSession;
    @JsonProperty("next_periodic_exam_session")
    private PeriodicExamSession nextPeriodicExamSession;
    /**
     * An absent key leaves 0, which neither isNormal nor isContinue accepts.
     */
    @JsonProperty("periodic_exam_user_status")
    private int periodicExamUserStatus;
    @JsonProperty("server_time")
    private String serverTime;

    public PeriodicExam getPeriodicExam() {
        return periodicExam;
    }

    public PeriodicExamSession getPeriodicExamSession() {
        return periodicExamSession;
    }

    public PeriodicExamSessionUser getPeriodicExamSessionUser() {
        return periodicExamSessionUser;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public UserExamSession getHighestScoreUserExamSession() {
        return highestScoreUserExamSession;
    }

    public PeriodicExamSession getNextPeriodicExamSession() {
        return nextPeriodicExamSession;
    }

    public int getPeriodicExamUserStatus() {
        return periodicExamUserStatus;
    }

    public String getServerTime() {
        return serverTime;
    }

    /**
     * Uses the same codes as OnlineExamDetail.isNormal, 4 or 2, so a change to one should be
     * mirrored in the other.
     */
    public boolean isNormal() {
        return periodicExamUserStatus == 4 || periodicExamUserStatus == 2;
    }

    public boolean isContinue() {
        return periodicExamUserStatus == 3;
    }

    /**
     * Returns null if the session or the exam nested in it is missing, since
     * PeriodicExamSession.getContextId also checks its exam.
     */
    public String getContextId() {
        if (null == periodicExamSession){
            return null;
        } else {
            return periodicExamSession.getContextId();
        }
    }
}
