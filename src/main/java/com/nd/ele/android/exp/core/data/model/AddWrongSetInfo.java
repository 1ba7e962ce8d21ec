/*
 * Serializable, read-only holder for the id of a question being added to the wrong-question set;
 * only the constructor sets it.
 */
package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * 加入错题本相关信息
 */

public class AddWrongSetInfo implements Serializable{

    /**
     * 试题id
     */
    private String questionId;

    public AddWrongSetInfo(String questionId) {
        this.questionId = questionId;
    }

    /**
     * 获取试题id
     * @return
     */
    public String getQuestionId() {
        return questionId;
    }
}
