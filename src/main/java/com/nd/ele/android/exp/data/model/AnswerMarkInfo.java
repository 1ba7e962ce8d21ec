package com.nd.ele.android.exp.data.model;

import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 题目标记（本地保存）
 * One row per user, session and question; primaryId is assigned by the table on insert.
 */
public class AnswerMarkInfo extends BaseModel implements Serializable {

    private long primaryId;
    private String questionId;
    private String sessionId;
    private String userId;
    private boolean mark;

    public AnswerMarkInfo() {
    }

    /**
     * The row belongs to the user signed in now.
     */
    public AnswerMarkInfo(String questionId, String sessionId, boolean mark) {
        this.questionId = questionId;
        this.sessionId = sessionId;
        this.mark = mark;
        this.userId = UcManagerUtil.getUserId();
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }
}
