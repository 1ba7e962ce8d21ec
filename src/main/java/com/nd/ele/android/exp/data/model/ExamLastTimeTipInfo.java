package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 考试最后时间提醒数据库
 * id (the exam id) and userId together form the primary key, so each user has at most one row per exam.
 */
public class ExamLastTimeTipInfo extends BaseModel implements Serializable {

    private String id;
    private String userId;
    private boolean showed;

    public String getId() {
        return id;
    }

    public ExamLastTimeTipInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ExamLastTimeTipInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isShowed() {
        return showed;
    }

    public ExamLastTimeTipInfo setShowed(boolean showed) {
        this.showed = showed;
        return this;
    }
}
