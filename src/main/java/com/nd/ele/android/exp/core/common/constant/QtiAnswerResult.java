package com.nd.ele.android.exp.core.common.constant;

/**
 * 答案的结果类型
 */
public class QtiAnswerResult {
    /**
     * 已通过
     */
    public static final String PASSED = "PASSED";
    /**
     * 未完成
     */
    public static final String INCOMPLETE = "INCOMPLETE";
    /**
     * 未通过
     */
    public static final String FAILED = "FAILED";
}
