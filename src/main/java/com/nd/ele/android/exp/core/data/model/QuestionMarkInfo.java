/*
 * Serializable marking result for one question: a float score, an int status code and a position.
 * The four constructors set different subsets of these. Any field a constructor leaves out keeps
 * its default of 0, and there are no setters.
 */
package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * 评分信息
 */

public class QuestionMarkInfo implements Serializable{
    /**
     * 分数
     */
    private float score;
    /**
     * 状态
     */
    private int status;
    /**
     * 位置
     */
    private int position;

    public QuestionMarkInfo(){

    }

    /**
     * Score stays 0.0 and status stays 0, so a reader can't tell these from explicitly set zeros.
     */
    public QuestionMarkInfo(int position) {
        this.position = position;
    }

    /**
     * Position stays 0, the same value an explicit first position would have.
     */
    public QuestionMarkInfo(float score, int status) {
        this.score = score;
        this.status = status;
    }

    public QuestionMarkInfo(float score, int status, int position) {
        this.score = score;
        this.status = status;
        this.position = position;
    }

    /**
     * 获取分数
     * @return
     */
    public float getScore() {
        return score;
    }

    /**
     * 状态;
     * @return
     */
    public int getStatus() {
        return status;
    }

    /**
     * 获取位置
     * @return
     */
    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "QuestionMarkInfo{" +
                "score=" + score +
                ", status=" + status +
                ", position=" + position +
                '}';
    }
}
