package com.nd.ele.android.exp.core.data.model;

/**
 * 排位赛中进度类型
 */

public enum PkProgressType {
    /**
     * Progress phases in a ranked match: answering, duel, and waiting.
     */
    ANSWER,      //作答
    CHALLENGE,   //对决
    WAIT
}
