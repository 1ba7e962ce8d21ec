/*
 * Pairs a question id with the Throwable raised while loading that question. The constructor sets
 * both fields, and setters can replace either one later.
 */
package com.nd.ele.android.exp.core.data.model;

/**
 * 加载试题错误信息
 */

public class LoadQuizErrorInfo {
    /**
     * 试题id
     */
    private String questionId;
    /**
     * 错误
     */
    private Throwable throwable;

    /**
     * Neither argument is checked, so a null id or a null throwable is stored as given.
     */
    public LoadQuizErrorInfo(String questionId, Throwable throwable) {
        this.questionId = questionId;
        this.throwable = throwable;
    }

    /**
     * 获取试题id
     * @return
     */
    public String getQuestionId() {
        return questionId;
    }

    /**
     * 设置试题id
     * @param questionId
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * 获取错误
     * @return
     */
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * 设置错误
     * @param throwable
     */
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
