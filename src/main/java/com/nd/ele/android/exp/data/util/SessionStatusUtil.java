/*
 * Holds the status codes of a homework session, from answering (0) through submitted and awaiting
 * scoring (1) to scored (2), and tests for the scored state.
 */
package com.nd.ele.android.exp.data.util;

/**
 * 作业session通用工具
 */
public class SessionStatusUtil {

    /**
     * 答题中
     */
    public static final int ANSWERING = 0;

    /**
     * 已交卷，待判分
     */
    public static final int ANSWER_FINISHED = 1;

    /**
     * 已测评
     */
    public static final int SCORED = 2;

    /**
     * 是否已经测评
     */
    public static boolean isScored(int status) {
        return SCORED == status;
    }
}
