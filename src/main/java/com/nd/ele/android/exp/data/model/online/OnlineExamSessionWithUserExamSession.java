/*
 * Bundles one response that joins an online exam session, its exam, the current user's results in
 * that session and a page of that user's submission sessions, each nested object bound by Jackson
 * under its own JSON key. The accessors only hold references, and any part stays null when its key
 * is absent.
 */
package com.nd.ele.android.exp.data.model.online;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineExam;

/**
 * 考试信息及作答情况
 */
public class OnlineExamSessionWithUserExamSession {

    /**
     * 在线考试信息
     */
    @JsonProperty("online_exam_session_vo")
    private OnlineExamSessionVo onlineExamSessionVo;

    /**
     * 考试草卷信息
     */
    @JsonProperty("exam_vo")
    private OnlineExam examVo;

    /**
     * 用户参加在线考试的信息
     */
    @JsonProperty("online_exam_session_user_vo")
    private OnlineExamSessionUserVo onlineExamSessionUserVo;

    /**
     * 用户提交试卷会话分页结果
     */
    @JsonProperty("user_exam_session_vo_pager_result")
    private PagerContainer<UserExamSession> userExamSessionList;

    public void setOnlineExamSessionVo(OnlineExamSessionVo onlineExamSessionVo) {
        this.onlineExamSessionVo = onlineExamSessionVo;
    }

    public void setExamVo(OnlineExam examVo) {
        this.examVo = examVo;
    }

    public void setOnlineExamSessionUserVo(OnlineExamSessionUserVo onlineExamSessionUserVo) {
        this.onlineExamSessionUserVo = onlineExamSessionUserVo;
    }

    public void setUserExamSessionList(PagerContainer<UserExamSession> userExamSessionList) {
        this.userExamSessionList = userExamSessionList;
    }

    public OnlineExamSessionVo getOnlineExamSessionVo() {
        return onlineExamSessionVo;
    }

    /**
     * The exam_vo key maps onto the OnlineExam type from the period package.
     */
    public OnlineExam getExamVo() {
        return examVo;
    }

    public OnlineExamSessionUserVo getOnlineExamSessionUserVo() {
        return onlineExamSessionUserVo;
    }

    /**
     * Bound from the user_exam_session_vo_pager_result key into a PagerContainer of
     * UserExamSession, not a java.util.List.
     */
    public PagerContainer<UserExamSession> getUserExamSessionList() {
        return userExamSessionList;
    }
}
