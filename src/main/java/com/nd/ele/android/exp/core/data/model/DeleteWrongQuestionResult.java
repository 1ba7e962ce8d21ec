package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * 删除错题结果
 */
public class DeleteWrongQuestionResult implements Serializable {
    /**
     * 试题id
     */
    private String questionId;
    /**
     * 是否成功
     */
    private boolean isSuccess;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
