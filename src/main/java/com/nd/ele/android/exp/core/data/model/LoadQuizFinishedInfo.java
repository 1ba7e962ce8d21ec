/*
 * Reports that a question, given by its position and id, has finished loading. Both setters return
 * this, so a single instance can be reused by chaining, for example
 * info.setPosition(3).setQuestionId(id).
 */
package com.nd.ele.android.exp.core.data.model;

/**
 * 加载试题完成信息
 */

public class LoadQuizFinishedInfo {

    /**
     * 位置
     */
    private int position;
    /**
     * 试题id
     */
    private String questionId;

    public LoadQuizFinishedInfo(int position, String questionId) {
        this.position = position;
        this.questionId = questionId;
    }

    /**
     * 获取位置
     * @return
     */
    public int getPosition() {
        return position;
    }

    /**
     * 设置位置
     * @param position
     * @return
     */
    public LoadQuizFinishedInfo  setPosition(int position) {
        this.position = position;
        return this;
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
     * @return
     */
    public LoadQuizFinishedInfo setQuestionId(String questionId) {
        this.questionId = questionId;
        return this;
    }
}
