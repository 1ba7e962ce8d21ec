package com.nd.ele.android.exp.container.vp.exercise.breakpoint;

/**
 * 断点练习结果
 */
public class BreakPointExerciseResult {

    /**
     * 上次已完成
     */
    public static final int LAST_TIME_PASS = 1;

    /**
     * 未完成
     */
    public static final int UN_FINISH = 2;

    /**
     * 未通过
     */
    public static final int FAILURE = 3;

    /**
     * 通过
     */
    public static final int PASSED = 4;
}
