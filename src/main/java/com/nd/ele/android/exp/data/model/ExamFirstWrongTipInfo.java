/*
 * Holds one user's first-wrong reminder state, a user id and whether the reminder was shown.
 * Setters return this so calls can chain, and the adapter stores it keyed on userId.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 首错提醒数据库
 */
public class ExamFirstWrongTipInfo extends BaseModel implements Serializable {
    private String userId;
    private boolean showed;

    public String getUserId() {
        return userId;
    }

    public ExamFirstWrongTipInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isShowed() {
        return showed;
    }

    public ExamFirstWrongTipInfo setShowed(boolean showed) {
        this.showed = showed;
        return this;
    }
}
