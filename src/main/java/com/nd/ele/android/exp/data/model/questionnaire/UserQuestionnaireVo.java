/*
 * Records one user's attempt at a questionnaire, as held inside QuestionnaireDetailVo: which
 * questionnaire and paper it belongs to, the session and answer-sheet ids, and the create and
 * submit times. Jackson fills the fields from snake_case keys, and the class exposes them only
 * through getters.
 */
package com.nd.ele.android.exp.data.model.questionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户问卷
 */
public class UserQuestionnaireVo {

    @JsonProperty("questionnaire_id")
    private String questionnaireId;
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;
    /**
     * A long, 0 if user_id is missing.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("paper_id")
    private String paperId;
    @JsonProperty("create_time")
    private String createTime;
    /**
     * Kept as a raw string; it is null when submit_time is absent, and nothing here parses it or
     * compares it with createTime.
     */
    @JsonProperty("submit_time")
    private String submitTime;

    /**
     * 问卷id
     * 
     * @return
     */
    public String getQuestionnaireId() {
        return questionnaireId;
    }

    /**
     * 会话id
     * 
     * @return
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 用户答卷id
     * 
     * @return
     */
    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    /**
     * 用户id
     * 
     * @return
     */
    public long getUserId() {
        return userId;
    }

    /**
     * 试卷id
     * 
     * @return
     */
    public String getPaperId() {
        return paperId;
    }

    /**
     * 创建时间
     * 
     * @return
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 提交时间
     * 
     * @return
     */
    public String getSubmitTime() {
        return submitTime;
    }
}
