/*
 * A mutable row object that DBFlow stores in the AnswerInteractiveModeInfo table through
 * AnswerInteractiveModeInfo_Adapter, which reads and writes each field with these getters and
 * setters. primaryId is the auto-increment key. It stays 0 until an insert writes the new row id
 * back through setPrimaryId, and the adapter treats any value of 0 or below as not yet stored. The
 * five other fields are nullable strings, each kept in its own TEXT column.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 记录答题的互动模式
 */
public class AnswerInteractiveModeInfo extends BaseModel implements Serializable{

    private long primaryId;

    private String onlineExamId;

    private String sessionId;

    /**
     * This is a plain string rather than an AnswerInteractiveMode value, and the adapter binds it
     * to the column as it stands.
     */
    private String answerInteractiveMode;

    private String cmp;

    private String userId;

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public String getOnlineExamId() {
        return onlineExamId;
    }

    public void setOnlineExamId(String onlineExamId) {
        this.onlineExamId = onlineExamId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAnswerInteractiveMode() {
        return answerInteractiveMode;
    }

    public void setAnswerInteractiveMode(String answerInteractiveMode) {
        this.answerInteractiveMode = answerInteractiveMode;
    }

    public String getCmp() {
        return cmp;
    }

    public void setCmp(String cmp) {
        this.cmp = cmp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
