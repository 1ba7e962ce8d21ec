/*
 * Serializable, immutable result that pairs a question id with whether adding that question to the
 * wrong-question set succeeded. The constructor fixes both values, and only getters read them
 * afterwards.
 */
package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * 加入错题本结果
 */

public class AddWrongSetResult implements Serializable{
    /**
     * 试题id
     */
    private String questionId;
    /**
     * 是否成功
     */
    private boolean isSuccess;

    public AddWrongSetResult(String questionId, boolean isSuccess) {
        this.questionId = questionId;
        this.isSuccess = isSuccess;
    }

    /**
     * 获取试题id
     * @return
     */
    public String getQuestionId() {
        return questionId;
    }

    /**
     * 是否成功
     * @return
     */
    public boolean isSuccess() {
        return isSuccess;
    }
}
