package com.nd.ele.android.exp.core.data.model;

/**
 * 答题状态
 */
public class AnswerStatus {
    /**
     * 未作答
     */
    public static final int UNDO = 0;
    /**
     * 已作答
     */
    public static final int DONE = 1;
    /**
     * 正确
     */
    public static final int CORRECT = 2;
    /**
     * 错误
     */
    public static final int WRONG = 3;
    /**
     * 作废
     */
    public static final int INVALID = 4;
    /**
     * 部分正确
     */
    public static final int PART_CORRECT = 5;
}
