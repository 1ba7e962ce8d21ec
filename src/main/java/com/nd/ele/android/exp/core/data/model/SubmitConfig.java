/*
 * Submit settings for a question view: an int that selects the submit-answer button type, together
 * with a MarkStrategy. The constructor sets both, and getters only read them.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.ele.android.exp.data.model.MarkStrategy;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SubmitConfig implements Serializable {
    @SubmitAnswerBtnType
    private int submitAnswerBtnType;//提交答案按钮类型
    private MarkStrategy markStrategy;//打分策略

    public SubmitConfig(@SubmitAnswerBtnType int submitAnswerBtnType, MarkStrategy markStrategy) {
        this.submitAnswerBtnType = submitAnswerBtnType;
        this.markStrategy = markStrategy;
    }

    public
    @SubmitAnswerBtnType
    int getSubmitAnswerBtnType() {
        return submitAnswerBtnType;
    }

    public MarkStrategy getMarkStrategy() {
        return markStrategy;
    }

    /**
     * Source retention means this annotation is used only in the source and is absent at runtime,
     * so it has no effect on the stored value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubmitAnswerBtnType {
    }

    /**
     * Int codes declared alongside the button-type field. The constructor doesn't check that its
     * argument is one of them.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ALL = 1;
    public static final int TYPE_EXCEPT_SINGLE_CHOICE = 2;
}
