/*
 * Quiz kinds the adapter manager switches on; UNKNOWN gets no adapter factory.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import java.io.Serializable;

public enum QuizPlayerType implements Serializable{
    /**
     * QTI类型题目
     */
    QTI,
    /**
     * 微颗粒类型题目
     */
    IC,

    /** QTI 不支持的类型 */
    UNKNOWN
}
